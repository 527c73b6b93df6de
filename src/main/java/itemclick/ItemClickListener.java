package itemclick;

import android.view.View;

import com.valrobex.androidscanner.moudle.main.adapter.ToolsAdapter;
import com.valrobex.androidscanner.moudle.vip.adapter.NewVipAdapter;
import com.valrobex.androidscanner.moudle.vip.bean.VipItemBean;

/**
 * A row tapped in a list, by the row's position: on the VIP page's plans (kind 0) the row becomes
 * the only selected plan and the page hears of it; on the tools grid (kind 1) the tool goes to the
 * grid's listener.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final Object adapter;
    public final int position;
    public final int kind;

    public ItemClickListener(NewVipAdapter adapter, int position) {
        this(adapter, position, 0);
    }

    public ItemClickListener(Object adapter, int position, int kind) {
        this.adapter = adapter;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                NewVipAdapter vipAdapter = (NewVipAdapter) adapter;
                for (int i = 0; i < vipAdapter.items.size(); i++) {
                    vipAdapter.items.get(i).setSelect(i == position);
                }
                vipAdapter.notifyDataSetChanged();
                VipItemBean item = vipAdapter.items.get(position);
                vipAdapter.onItemClick.invoke(item);
                return;
            }
            default: {
                ToolsAdapter toolsAdapter = (ToolsAdapter) adapter;
                if (toolsAdapter.clickListener != null) {
                    toolsAdapter.clickListener.onItemClick(toolsAdapter.beans.get(position));
                }
                return;
            }
        }
    }
}
