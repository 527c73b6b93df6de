package app.discern.handler;

import IIil111llI.IIiiiliIli.IIil111llI.iI1I1ilI1i.I1i1I1I1I1.iI1I1ilI1i;
import IIil111llI.IIiiiliIli.IIil111llI.iI1I1ilI1i.IIil111llI.IliIiii1ll_2;
import IIil111llI.IIiiiliIli.IIil111llI.iI1I1ilI1i.IIil111llI.Ili11ilIi1_2;
import IIil111llI.IIiiiliIli.IIil111llI.iI1I1ilI1i.lIliii1iii_2;

public class HistoryExportHandler implements lIliii1iii_2 {
    public final ResultPresenter presenter;

    public HistoryExportHandler(ResultPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void lIliii1iii(Object data) {
        // A non-IliIiii1ll_2 argument throws ClassCastException here; a null argument passes the
        // cast and fails on the field read below.
        IliIiii1ll_2 info = (IliIiii1ll_2) data;
        StringBuilder builder = new StringBuilder();
        for (Ili11ilIi1_2 item : info.lIliii1iii) {
            builder.append(item.iI1I1ilI1i).append("\n");
        }
        // Only iI1I1ilI1i_4 reaches the presenter; the item loop has no effect on what is shown.
        presenter.showResult(info.iI1I1ilI1i_4);

    }

    /**
     * Errors share showResult with success results.
     */
    @Override
    public void iI1I1ilI1i(iI1I1ilI1i error) {
        // 获取错误对象中的消息
        String message = error.getMessage();

        // 将错误消息传递到界面层
        presenter.showResult(message);
    }

}
