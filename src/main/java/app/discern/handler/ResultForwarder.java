package app.discern.handler;

import IIil111llI.IIiiiliIli.IIil111llI.iI1I1ilI1i.I1i1I1I1I1.iI1I1ilI1i;
import IIil111llI.IIiiiliIli.IIil111llI.iI1I1ilI1i.IIil111llI.IIIiliIIIi_2;
import IIil111llI.IIiiiliIli.IIil111llI.iI1I1ilI1i.IIil111llI.ll11Ilii1i_2;
import IIil111llI.IIiiiliIli.IIil111llI.iI1I1ilI1i.lIliii1iii_2;

public class ResultForwarder implements lIliii1iii_2 {
    public final ResultPresenter presenter;

    public ResultForwarder(ResultPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void lIliii1iii(Object data) {
        // Anything other than an ll11Ilii1i_2 throws ClassCastException; null passes the cast and
        // fails on the field read.
        IIIiliIIIi_2 res = (ll11Ilii1i_2) data;
        presenter.showResult(res.iI1I1ilI1i_4);
    }

    /**
     * Error text goes through the same presenter call.
     */
    @Override
    public void iI1I1ilI1i(iI1I1ilI1i error) {
        // 获取错误对象中的消息
        String message = error.getMessage();

        // 将错误消息传递到界面层
        presenter.showResult(message);
    }
}
