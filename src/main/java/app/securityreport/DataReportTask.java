/*
 * Makes one report call on whatever thread runs the task and stores the outcome in the volatile
 * RpcDataReportClient.lastResult, which any later task overwrites.
 */
package app.securityreport;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

/**
 * Sends one device-data report and leaves the answer (or a failed result) in
 * RpcDataReportClient.lastResult.
 */
public class DataReportTask implements Runnable {
    private final RpcDataReportClient client;
    private final DataReportRequest request;

    public DataReportTask(RpcDataReportClient client, DataReportRequest request, int flags) {
        this.client = client;
        this.request = request;
    }

    @Override
    public void run() {
        try {
            RpcDataReportClient.lastResult = client.dataReportService.reportData(request);
        } catch (Throwable t) {
            // Any Throwable, errors included, is caught and turned into a result with success
            // false and its text in resultCode, so lastResult is set either way.
            DataReportResult failed = new DataReportResult();
            failed.success = false;
            failed.resultCode = "static data rpc upload error, " + t;
            RpcDataReportClient.lastResult = failed;
        }
    }
}
