package app.path;

import joiner.PathJoiner;

import IIl1iIlIII.li11IIlIli_2;

import android.util.Log;

import i11lIi1iII.IiIi1IIIIi_2;
import i11lIi1iII.Ili11ilIi1_2;
import i11lIi1iII.l1Il111lil_2;
import i11lIi1iII.l1iil11Iil_2;
import i11lIi1iII.lIliii1iii;

import cut.CutItem;

import iiIlli1i1l.IIil111llI_2;

import app.cardtype.Constants;

import payment.util.TextUtil;

import ui.task.GraphicsTextUtils;

import lIl1I111ii.IliIiii1ll_2;

import I11lililI1.iI1I1ilI1i_2;

import l1llliIIli.llIi11Ii1l_2;

import app.model.ImageItem;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.MalformedURLException;
import java.security.SecureRandom;
import java.util.List;

public class PdfBuilder {

    public String outputPath;
    public String encryptedPath;
    
    /**
     * For fileName "scan" this gives scannerDir + "/scan.pdf" and scannerDir + "/加密scan.pdf".
     */
    public PdfBuilder(String fileName) {
        outputPath = PathJoiner.join(new StringBuilder(), DocumentManager.scannerDir, "/");
        encryptedPath = CutItem.concat(DocumentManager.scannerDir, "/");
        outputPath = GraphicsTextUtils.appendThree(new StringBuilder(), outputPath, fileName, ".pdf");
        encryptedPath = TextUtil.appendFour(new StringBuilder(), encryptedPath, "加密", fileName, ".pdf");
        DocumentManager.ensureDirectory(DocumentManager.scannerDir);
    }

    /**
     * The first entry fixes the initial page size. Returns "" for an empty list or when the first
     * entry is a missing file. Entries with data use those bytes. Other entries are read from
     * path.
     */
    public String mergeImages(List<ImageItem> files) throws MalformedURLException, FileNotFoundException{
        if(files.isEmpty()){
            return "";
        }
        li11IIlIli_2 document = null;
        ImageItem firstFile = files.get(0);
        if (firstFile.data == null) {
            String path = firstFile.path;
            if (new File(path).exists()) {
                document = new li11IIlIli_2(IliIiii1ll_2.iI1I1ilI1i(path));
            } else {
                return "";
            }
        } else {
            document = new li11IIlIli_2(IliIiii1ll_2.lIliii1iii(firstFile.data));
        }

        Ili11ilIi1_2 gnBuilder = new Ili11ilIi1_2(new l1Il111lil_2(outputPath));
        iI1I1ilI1i_2 merger = new iI1I1ilI1i_2(gnBuilder, new IIil111llI_2(document.iiiIl1l1i1(), document.IiI1Il1ll1()));
        
        // Counting starts at 0 so the first entry also becomes a page. Above, it only supplied the
        // size.
        try {
        for (int counter = 0; counter < files.size(); counter++) {
            ImageItem appFile = files.get(counter);
            if (appFile.data == null) {
                String path = appFile.path;
                File file = new File(path);
                // Missing files and paths not ending in one of Constants.imageExtensions are
                // skipped. The endsWith match is case-sensitive.
                if (!file.exists()) {
                    Log.e("LogUtils", CutItem.concat("该路径不存在：", path));
                    continue;
                }
                boolean isPhotoFormat = false;
                String[] fileSuffixes = Constants.imageExtensions;
                int suffixesLength = fileSuffixes.length;
                for(int suffixCounter =0;suffixCounter < suffixesLength;suffixCounter++){
                    String suffix = fileSuffixes[suffixCounter];
                    if(path.endsWith(suffix)){
                        isPhotoFormat = true;
                        break;
                    }
                }
                if(!isPhotoFormat){
                    Log.e("LogUtils", "改格式不可添加PDF");
                    continue;
                }
                document = new li11IIlIli_2(IliIiii1ll_2.iI1I1ilI1i(path));
            } else {
                document = new li11IIlIli_2(IliIiii1ll_2.lIliii1iii(appFile.data));
            }
            // Each page takes the size of its own image.
            gnBuilder.IIil111llI(new IIil111llI_2(document.iiiIl1l1i1(), document.IiI1Il1ll1()));
            llIi11Ii1l_2 image = (llIi11Ii1l_2) document.lilIl1Il11(77);
            document.ll11Ilii1i(52, 4);
            document.ll11Ilii1i(34, 0.0F);
            document.ll11Ilii1i(14, 0.0F);
            document.ll11Ilii1i(77, image);
            document.ll11Ilii1i(51, counter + 1);
            merger.iIlliIillI(document);
        }
        } finally {
            // The output at outputPath is only complete after close.
            merger.close();
        }
        return outputPath;
    }

    /**
     * Reads outputPath, so mergeImages must have produced it first. The result goes to
     * encryptedPath. getBytes uses the default charset, which is UTF-8 on Android.
     */
    public String encryptPdf(String password)throws Exception{
        IiIi1IIIIi_2 reader = new IiIi1IIIIi_2(outputPath);
        l1iil11Iil_2 encryptOptions = new l1iil11Iil_2();
        byte[] userPassword = password.getBytes();
        byte[] ownerPassword = null;
        lIliii1iii securitySettings = encryptOptions.il1III1iII;
        securitySettings.il1III1iII = null;
        securitySettings.IIIiliIIIi = null;
        securitySettings.il1III1iII = userPassword;
        if (ownerPassword != null) {
            securitySettings.IIIiliIIIi = ownerPassword;
        } else {
            securitySettings.IIIiliIIIi = new byte[16];
            new SecureRandom().nextBytes(securitySettings.IIIiliIIIi);
        }
        securitySettings.lIliIiIIiI = 2052;
        securitySettings.ll11Ilii1i = 10;
        l1Il111lil_2 outputFile = new l1Il111lil_2(encryptedPath, encryptOptions);
        new Ili11ilIi1_2(reader, outputFile).close();
        return encryptedPath;
    }

}
