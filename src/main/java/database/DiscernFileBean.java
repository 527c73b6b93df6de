package database;

/**
 * A saved result in the file list (table DISCERN_FILE_BEAN, mapped by DiscernFileBeanDao):
 * fileName is the name shown; discernData the recognised text or result data; useType the
 * feature that made it ("文字识别", "表格识别", "文件扫描", "证件扫描_…", a counting type …) and so the
 * screen that reopens it; filePath the file paths joined with "/#/"; lineHe the line indexes of
 * recognised text; discernType the camera take mode key; createTime when it was saved.
 */
public class DiscernFileBean {
    public Long id;
    public String fileName;
    public String discernData;
    public String useType;
    public String filePath;
    public String lineHe;
    public String discernType;
    public String createTime;

    public DiscernFileBean() {
    }

    public DiscernFileBean(Long id, String fileName, String discernData, String useType, String filePath,
            String lineHe, String discernType, String createTime) {
        this.id = id;
        this.fileName = fileName;
        this.discernData = discernData;
        this.useType = useType;
        this.filePath = filePath;
        this.lineHe = lineHe;
        this.discernType = discernType;
        this.createTime = createTime;
    }
}
