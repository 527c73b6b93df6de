/*
 * Static helpers that build list data for the scanner screens and convert between forms of scanned
 * images. Image paths become ImageShowBean lists with a placeholder at index 0, and
 * toStringImagePath turns such a list back into paths. toBitmapList turns paths into BaseBmpBean
 * objects whose bitmaps come from ScannerApp.bitmapCache or are decoded from disk. A "/#/"-joined
 * string of paths is split back into a list. getImgPathList picks its source from
 * CameraViewModel.runState, and getPuzzleBtnBeanList refills one shared static list on every call.
 */
package com.cx.tool.manage;

import android.graphics.Bitmap;

import com.cx.tool.R;
import app.bitmap.model.FilterItem;
import app.bitmap.model.FilterType;
import com.cx.tool.bean.scan.ImageRankEnum;
import com.cx.tool.bean.scan.ImageShowBean;
import com.cx.tool.bean.scan.PuzzleBtnBean;
import app.scanner.ScannerApp;
import com.valrobex.base.bean.BaseBmpBean;
import app.cardtype.CardType;
import app.filescan.FileHelper;
import com.valrobex.base.util.LogUtils;
import com.valrobex.base.viewmodel.CameraViewModel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 数据提供者
 */

public class DataProvider {

    /**
     * The order here sets the order of the filter items; getFileCsBtnBeanList makes one item per
     * entry, so six items.
     */
    private static final FilterType[] typeName = new FilterType[]
            {FilterType.YyBitmap,FilterType.YtBitmap
            ,FilterType.ZlBitmap,FilterType.YjBitmap
            ,FilterType.HbBitmap,FilterType.HdBitmap};

    /**
     * 文件保存类型按钮数据
     *
     * @return 按钮类型数据
     */
    public static List<FilterItem> getFileCsBtnBeanList(String fileName) {
        List<FilterItem> fileCsBtnBeanList = new ArrayList<>();
        for (FilterType bmpType : typeName) {
            FilterItem csBtnBean = new FilterItem(bmpType.label, fileName, bmpType);
            // Only the YtBitmap item starts selected.
            if (bmpType == FilterType.YtBitmap) {
                csBtnBean.selected = true;
            }
            fileCsBtnBeanList.add(csBtnBean);
        }
        return fileCsBtnBeanList;
    }

    /**
     * 将图片集合转换为展示对象
     *
     * @param imagePath 图片集合
     * @return 图片展示对象集合
     */
    public static List<ImageShowBean> toImageShowBean(List<String> imagePath) {
        List<ImageShowBean> imageShowBeanList = new ArrayList<>();
        // Placeholder entry at index 0 with an empty path; real images are numbered from 1, so
        // ["a","b"] yields (0,""), (1,"a"), (2,"b"). toStringImagePath relies on index > 0 to drop
        // it.
        imageShowBeanList.add(new ImageShowBean(0, ""));
        for (int i = 0; i < imagePath.size(); i++) {
            imageShowBeanList.add(new ImageShowBean(i + 1, imagePath.get(i)));
        }
        return imageShowBeanList;
    }

    /**
     * 将图片地址集合传入展示集合中
     *
     * @param moreImagePath 图片地址集合
     * @param imageShowBeanList 图片展示集合
     */
    public static void addImageShowBean(List<String> moreImagePath, List<ImageShowBean> imageShowBeanList) {
        for (int i = 0; i < moreImagePath.size(); i++) {
            // The index is the list's current size, which continues the numbering: appending "c"
            // to the three-entry list above gives index 3. This only holds while the indices
            // already run from 0 to size-1.
            imageShowBeanList.add(new ImageShowBean(imageShowBeanList.size(), moreImagePath.get(i)));
        }
    }

    /**
     * 将展示集合转换为图片地址集合
     *
     * @param imageShowBeanList 展示集合
     * @return 图片地址集合
     */
    public static List<String> toStringImagePath(List<ImageShowBean> imageShowBeanList) {
        List<String> imagePaths = new ArrayList<>();
        for (int i = 0; i < imageShowBeanList.size(); i++) {
            ImageShowBean iBean = imageShowBeanList.get(i);
            // Skips the index-0 placeholder, so the result holds the remaining paths in list
            // order.
            if (iBean.getIndex() > 0) {
                imagePaths.add(imageShowBeanList.get(i).getPath());
            }
        }
        return imagePaths;
    }

    /**
     * 获取拍照图片地址集合
     *
     * @return 图片地址集合
     */
    public static List<String> getImgPathList() {
        List<String> imgPath;
        // In the DuoZhangTake state the shared ScannerApp.pathList itself is returned, so a
        // caller's changes reach it; in any other state a new one-element list holds
        // ScannerApp.pendingText.
        if (CameraViewModel.runState.getValue() == CardType.DuoZhangTake) {
            imgPath = ScannerApp.pathList;
            LogUtils.showLog("多张获取");
        } else {
            imgPath = new ArrayList<>();
            imgPath.add(ScannerApp.pendingText);
        }
        return imgPath;
    }

    /**
     * 解析本地上传的数据
     *
     * @param fileData 数据
     */
    public static List<String> jxLocalData(String fileData) {
        List<String> filesList = new ArrayList<>();
        // The separator matches the one renderFile appends after each path. String.split drops
        // trailing empty strings, so "a.jpg/#/b.xls/#/" gives ["a.jpg","b.xls"], and the filter
        // below leaves ["a.jpg"].
        String[] files = fileData.split("/#/");
        for (String f : files) {
            String fileName1 = new File(f).getName();
            // Only the file-name part is checked, so ".xls" in a directory name does not exclude
            // an entry.
            if (!fileName1.contains(".xls")) {
                filesList.add(f);
                LogUtils.showLog("jxLocalData：" + f);
            }
        }
        return filesList;
    }

    /**
     * A single list shared by all callers of getPuzzleBtnBeanList; each call clears and refills
     * it, so a list returned earlier is the same object and changes with it.
     */
    private static final List<PuzzleBtnBean> puzzleBtnBeans = new ArrayList<>();
    /**
     * 拼图按钮数据
     *
     * @return 获取按钮集合
     */
    public static List<PuzzleBtnBean> getPuzzleBtnBeanList() {
        List<PuzzleBtnBean> btnBeanList = puzzleBtnBeans;
        btnBeanList.clear();
        btnBeanList.add(new PuzzleBtnBean("1x1", R.mipmap.puzzle_1_1, ImageRankEnum.RANK1_1));
        btnBeanList.add(new PuzzleBtnBean("2x1", R.mipmap.puzzle_2_1, ImageRankEnum.RANK2_1));
        btnBeanList.add(new PuzzleBtnBean("1x2", R.mipmap.puzzle_1_2, ImageRankEnum.RANK1_2));
        PuzzleBtnBean btnBean = new PuzzleBtnBean("3x1", R.mipmap.puzzle_3_1, ImageRankEnum.RANK3_1);
        // The 3x1 layout is the one marked as clicked at the start.
        btnBean.setClick(true);
        btnBeanList.add(btnBean);
        btnBeanList.add(new PuzzleBtnBean("2x2", R.mipmap.puzzle_2_2, ImageRankEnum.RANK2_2));
        btnBeanList.add(new PuzzleBtnBean("2x3", R.mipmap.puzzle_2_3, ImageRankEnum.RANK2_3));
        btnBeanList.add(new PuzzleBtnBean("3x2", R.mipmap.puzzle_3_2, ImageRankEnum.RANK3_2));
        return btnBeanList;
    }
    /**
     * 将String类型集合转换为图片集合
     *
     * @return 图片集合
     */
    public static List<BaseBmpBean> toBitmapList(List<String> imagePath) {
        List<BaseBmpBean> bitmapList = new ArrayList<>();
        for (int i = 0; i < imagePath.size(); i++) {
            String iPath = imagePath.get(i);
            BaseBmpBean bmpBean = new BaseBmpBean();
            bmpBean.setPath(iPath);
            // A cache hit is used as is; a miss falls back to decoding the file. The bean is added
            // to the list before its bitmap is set, which works because the list holds the same
            // object.
            Bitmap bitmap = ScannerApp.bitmapCache.get(iPath);
            bitmapList.add(bmpBean);
            if (bitmap == null) {
                bitmap = FileHelper.INSTANCE.decodeScaledBitmap(bmpBean.getPath());
                LogUtils.showLog("----转换数据----");
            }
            bmpBean.setBitmap(bitmap);
        }
        return bitmapList;
    }

    /**
     * bitmap图片转byte
     *
     * @param bitmap bitmap图片
     * @return 对应的byte数组
     */
    public static byte[] bitmapToByte(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so Android ignores the quality value 100; the bytes are the whole
        // encoded image.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

}
