package app.discern.handler;

import IIil111llI.IIiiiliIli.IIil111llI.iI1I1ilI1i.I1i1I1I1I1.iI1I1ilI1i;
import IIil111llI.IIiiiliIli.IIil111llI.iI1I1ilI1i.IIil111llI.I1i1I1I1I1_2;
import IIil111llI.IIiiiliIli.IIil111llI.iI1I1ilI1i.lIliii1iii_2;

public class CardInfoHandler implements lIliii1iii_2 {
    public final ResultPresenter presenter;

    public CardInfoHandler(ResultPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void lIliii1iii(Object data) {
        // Any type other than I1i1I1I1I1_2 throws ClassCastException here.
        I1i1I1I1I1_2 card = (I1i1I1I1I1_2) data;
        // Three newline-separated lines. A null IIil111llI throws on name(), while the other two
        // null fields print as "null".
        String text = String.format("卡号：%s\n类型：%s\n发卡行：%s",
                card.lIliii1iii,
                card.IIil111llI.name(),
                card.I1i1I1I1I1);
        presenter.showResult(text);
    }

    @Override
    public void iI1I1ilI1i(iI1I1ilI1i error) {
        // 获取错误对象中的消息
        String message = error.getMessage();

        // 将错误消息传递到界面层
        presenter.showResult(message);
    }

}
