package app.vip.ui.callback;

import app.common.user.session.UserSession;

import com.valrobex.androidscanner.common.entity.LoginBean;
import com.valrobex.androidscanner.moudle.vip.module.NewVipViewModule;

import app.scanner.module.net.http.VipRepository;
import l1lIillll1.l1liIlI1ll.lIliii1iii.il1III1iII_2;

import l1li1l1ill.iI1I1ilI1i.lllil11lil;

// Reads the stored login and reports through the callback whether the user is a VIP.
@l1lIillll1.lIliIiIIiI.l1li1l1ill.iI1I1ilI1i.I1lIIlilli_2(c = "com.valrobex.androidscanner.moudle.vip.module.NewVipViewModule$checkVip$1", f = "NewVipViewModule.kt", l = {}, m = "invokeSuspend")
public final class CheckVipCoroutine extends l1lIillll1.lIliIiIIiI.l1li1l1ill.iI1I1ilI1i.li11IIlIli_2 implements l1lIillll1.l1liIlI1ll.lIliii1iii.IIllIIIllI_2 {
    public final l1lIillll1.l1liIlI1ll.lIliii1iii.il1III1iII_2<Boolean, l1lIillll1.il1III1iII_2> callback;
    public final NewVipViewModule module;

    public CheckVipCoroutine(l1lIillll1.l1liIlI1ll.lIliii1iii.il1III1iII_2<? super Boolean, l1lIillll1.il1III1iII_2> callback, NewVipViewModule newVipViewModule, l1lIillll1.lIliIiIIiI.IIil111llI_2<? super CheckVipCoroutine> continuation) {
        super(2, (l1lIillll1.lIliIiIIiI.IIil111llI_2) continuation);
        this.callback = (l1lIillll1.l1liIlI1ll.lIliii1iii.il1III1iII_2<Boolean, l1lIillll1.il1III1iII_2>) callback;
        this.module = newVipViewModule;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        UserSession.throwOnFailure(result);
        // A missing record reads as the "" default, so it ends in false just below.
        String string = ll11Ilii1i.iI1I1ilI1i.iI1I1ilI1i.IliIiii1ll.IIil111llI_2.I1i1I1I1I1("login").iI1I1ilI1i.getString("loginBean", "");
        // No stored login: report false without any network call.
        if (string.length() == 0) {
            this.callback.invoke(Boolean.FALSE);
            return l1lIillll1.il1III1iII_2.iI1I1ilI1i;
        }
        LoginBean loginBean = (LoginBean) new IIil111llI.IIllIIIllI.I1i1I1I1I1.l1li1l1ill_2().lIliii1iii(string, LoginBean.class);

        // Stored text that parses to null is treated like no login.
        if (loginBean == null) {
            this.callback.invoke(Boolean.FALSE);
            return l1lIillll1.il1III1iII_2.iI1I1ilI1i;
        }

        // Only a positive id leads to a server lookup; zero or negative reports false at once.
        if (loginBean.data.getId() > 0) {
            il1III1iII_2<Boolean, l1lIillll1.il1III1iII_2> vipCallback = this.callback;
            // Creates the shared repository on first use.
            if (VipRepository.instance == null) {
                VipRepository.instance = new VipRepository(null);
            }
            VipRepository repository = VipRepository.instance;
            if (repository != null) {
                // The id is sent as its decimal string, and VipCheckCallback reports later, so
                // this body returns before the VIP answer is known.
                repository.requestVipInfo(String.valueOf(loginBean.data.getId()), new VipCheckCallback(vipCallback));
            }
        } else {
            this.callback.invoke(Boolean.FALSE);
        }
        return l1lIillll1.il1III1iII_2.iI1I1ilI1i;
    }

    // Each launch gets a fresh instance that carries the same callback and module.
    @Override
    public final l1lIillll1.lIliIiIIiI.IIil111llI_2<l1lIillll1.il1III1iII_2> create(Object value, l1lIillll1.lIliIiIIiI.IIil111llI_2<?> continuation) {
        return (l1lIillll1.lIliIiIIiI.IIil111llI_2<l1lIillll1.il1III1iII_2>) (l1lIillll1.lIliIiIIiI.IIil111llI_2) new CheckVipCoroutine(this.callback, this.module, (l1lIillll1.lIliIiIIiI.IIil111llI_2) continuation);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        // Runs the body right away in the fresh instance; the body never suspends, so it finishes
        // within this call.
        return ((CheckVipCoroutine) create((lllil11lil) scope, (l1lIillll1.lIliIiIIiI.IIil111llI_2) continuation)).invokeSuspend(l1lIillll1.il1III1iII_2.iI1I1ilI1i);
    }
}
