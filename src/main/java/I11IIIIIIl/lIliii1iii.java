package I11IIIIIIl;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

/** Sends one device-data report and leaves the answer (or a failed result) in I1i1I1I1I1_2.I1lIIlilli. */
public class lIliii1iii implements Runnable {
    private final I1i1I1I1I1_2 client;
    private final DataReportRequest request;

    public lIliii1iii(I1i1I1I1I1_2 client, DataReportRequest request, int flags) {
        this.client = client;
        this.request = request;
    }

    @Override
    public void run() {
        try {
            I1i1I1I1I1_2.I1lIIlilli = client.I1i1I1I1I1.reportData(request);
        } catch (Throwable t) {
            DataReportResult failed = new DataReportResult();
            failed.success = false;
            failed.resultCode = "static data rpc upload error, " + t;
            I1i1I1I1I1_2.I1lIIlilli = failed;
        }
    }
}
