package I11IIIIIIl;

import com.alipay.tscenter.biz.rpc.deviceFp.BugTrackMessageService;
import com.alipay.tscenter.biz.rpc.report.general.DataReportService;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

/**
 * The report client of the app's copy of Alipay's security SDK: its log and report services, and
 * the last report result (set by the report thread).
 */
public class I1i1I1I1I1_2 implements iI1I1ilI1i_2 {
    public static volatile DataReportResult I1lIIlilli;

    public BugTrackMessageService lIliii1iii;
    public DataReportService I1i1I1I1I1;
}
