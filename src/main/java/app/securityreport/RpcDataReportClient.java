package app.securityreport;

import com.alipay.tscenter.biz.rpc.deviceFp.BugTrackMessageService;
import com.alipay.tscenter.biz.rpc.report.general.DataReportService;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

/**
 * The report client of the app's copy of Alipay's security SDK: its log and report services, and
 * the last report result (set by the report thread).
 */
public class RpcDataReportClient implements DataReportClient {
    public static volatile DataReportResult lastResult;

    public BugTrackMessageService bugTrackMessageService;
    public DataReportService dataReportService;
}
