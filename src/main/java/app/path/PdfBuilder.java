/*
 * Turns a list of images into one PDF in scannerDir with iText, giving each image a page of its
 * own width and height, and can then write a password-protected copy. The constructor fixes both
 * output paths and makes sure scannerDir exists. mergeImages writes outputPath; encryptPdf reads
 * outputPath and writes encryptedPath, so it needs a successful mergeImages first. Each image
 * comes from the item's in-memory data when present, otherwise from its file path.
 */
package app.path;

import joiner.PathJoiner;

import com.itextpdf.layout.element.Image;

import android.util.Log;

import com.itextpdf.kernel.pdf.PdfDocument;
import com.itextpdf.kernel.pdf.PdfReader;
import com.itextpdf.kernel.pdf.PdfWriter;
import com.itextpdf.kernel.pdf.WriterProperties;

import cut.CutItem;

import com.itextpdf.kernel.geom.PageSize;

import app.cardtype.Constants;

import payment.util.TextUtil;

import ui.task.GraphicsTextUtils;

import com.itextpdf.io.image.ImageDataFactory;

import com.itextpdf.layout.Document;

import com.itextpdf.layout.property.UnitValue;

import app.model.ImageItem;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.MalformedURLException;
import java.util.List;

public class PdfBuilder {

    public String outputPath;
    public String encryptedPath;
    
    /**
     * Both paths are built from scannerDir and fileName with a .pdf ending. encryptedPath has
     * extra fixed text before fileName, so the two outputs are separate files.
     */
    public PdfBuilder(String fileName) {
        outputPath = PathJoiner.join(new StringBuilder(), DocumentManager.scannerDir, "/");
        encryptedPath = CutItem.concat(DocumentManager.scannerDir, "/");
        outputPath = GraphicsTextUtils.appendThree(new StringBuilder(), outputPath, fileName, ".pdf");
        encryptedPath = TextUtil.appendFour(new StringBuilder(), encryptedPath, "加密", fileName, ".pdf");
        DocumentManager.ensureDirectory(DocumentManager.scannerDir);
    }

    public String mergeImages(List<ImageItem> files) throws MalformedURLException, FileNotFoundException{
        // An empty list, or a first item whose file is missing, returns an empty string before any
        // PDF file is created.
        if(files.isEmpty()){
            return "";
        }
        Image document = null;
        ImageItem firstFile = files.get(0);
        if (firstFile.data == null) {
            String path = firstFile.path;
            if (new File(path).exists()) {
                document = new Image(ImageDataFactory.create(path));
            } else {
                return "";
            }
        } else {
            document = new Image(ImageDataFactory.create(firstFile.data));
        }

        // The first image only sets the size of the initial default page. It is built again and
        // added inside the loop like every other item.
        PdfDocument gnBuilder = new PdfDocument(new PdfWriter(outputPath));
        Document merger = new Document(gnBuilder, new PageSize(document.getImageWidth(), document.getImageHeight()));
        
        try {
        for (int counter = 0; counter < files.size(); counter++) {
            ImageItem appFile = files.get(counter);
            if (appFile.data == null) {
                String path = appFile.path;
                File file = new File(path);
                if (!file.exists()) {
                    Log.e("LogUtils", CutItem.concat("该路径不存在：", path));
                    continue;
                }
                boolean isPhotoFormat = false;
                String[] fileSuffixes = Constants.imageExtensions;
                int suffixesLength = fileSuffixes.length;
                for(int suffixCounter =0;suffixCounter < suffixesLength;suffixCounter++){
                    String suffix = fileSuffixes[suffixCounter];
                    // The match is a case-sensitive endsWith against Constants.imageExtensions.
                    // Items with other endings are logged and skipped, as are missing files.
                    if(path.endsWith(suffix)){
                        isPhotoFormat = true;
                        break;
                    }
                }
                if(!isPhotoFormat){
                    Log.e("LogUtils", "改格式不可添加PDF");
                    continue;
                }
                document = new Image(ImageDataFactory.create(path));
            } else {
                document = new Image(ImageDataFactory.create(appFile.data));
            }
            // Setting the default page size before each add makes the next page match this image's
            // width and height.
            gnBuilder.setDefaultPageSize(new PageSize(document.getImageWidth(), document.getImageHeight()));
            UnitValue image = (UnitValue) document.getProperty(77);
            document.setProperty(52, 4);
            document.setProperty(34, 0.0F);
            document.setProperty(14, 0.0F);
            document.setProperty(77, image);
            // Property 77 is written back unchanged. Property 51 gets the 1-based list index, so
            // skipped items leave gaps: with three items where the second is skipped, the values
            // used are 1 and 3.
            document.setProperty(51, counter + 1);
            merger.add(document);
        }
        } finally {
            // Closing the Document in finally also closes the PdfDocument and its writer, even
            // when loading an image throws.
            merger.close();
        }
        return outputPath;
    }

    /**
     * Writes an encrypted copy of the merged file and leaves the plain file in place.
     * password.getBytes uses the platform default charset.
     */
    public String encryptPdf(String password)throws Exception{
        PdfReader reader = new PdfReader(outputPath);
        WriterProperties encryptOptions = new WriterProperties();
        byte[] userPassword = password.getBytes();
        byte[] ownerPassword = null;
        // With no owner password a random one is made. 2052 allows printing; 10 is AES 128-bit
        // (2) with the metadata left unencrypted (8).
        encryptOptions.setStandardEncryption(userPassword, ownerPassword, 2052, 10);
        PdfWriter outputFile = new PdfWriter(encryptedPath, encryptOptions);
        // Opening the PdfDocument on the reader and writer copies the content; close writes the
        // encrypted file.
        new PdfDocument(reader, outputFile).close();
        return encryptedPath;
    }

}
