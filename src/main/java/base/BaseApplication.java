package base;

import app.scanner.ScannerApp;

/**
 * The app's Application base: ScannerApp (preferences, database, bitmap cache, scan folder) on
 * top of AppInitApplication (context, main handler, return-to-app splash ad), so the subclass
 * gets both setups from super.onCreate().
 */
public class BaseApplication extends ScannerApp {
}
