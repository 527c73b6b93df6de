package app.securityreport;

/** The device-data report client of the app's copy of Alipay's security SDK. */
public interface DataReportClient {
}
