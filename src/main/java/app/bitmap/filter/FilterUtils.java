/*
 * Static helpers that prepare list data for the filter and capture screens. wrapAsItems turns
 * captured paths into BitmapItems behind a placeholder with index 0, and namesOfSelected leaves
 * that placeholder out again by keeping only positive indices. buildFilterItems creates one
 * FilterItem for each entry of defaultFilters, all pointing at the same path.
 */
package app.bitmap.filter;

import android.util.Log;

import app.bitmap.model.BitmapItem;
import app.bitmap.model.FilterItem;
import app.bitmap.model.FilterParam;
import app.bitmap.model.FilterType;
import app.cardtype.CardType;
import app.scanner.ScannerApp;
import com.valrobex.base.viewmodel.CameraViewModel;

import java.util.ArrayList;
import java.util.List;

public class FilterUtils {

    public final static List<FilterParam> filterParams = new ArrayList<>();

    /**
     * 默认的滤镜
     */
    public static final FilterType[] defaultFilters = new FilterType[]{
            FilterType.YyBitmap, FilterType.YtBitmap, FilterType.ZlBitmap,
            FilterType.YjBitmap, FilterType.HbBitmap, FilterType.HdBitmap,
    };

    public static List<String> namesOfSelected(List<BitmapItem> list){

        List<String> result = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // Only items with index 0 are dropped, such as the placeholder from wrapAsItems. The
            // checked flag is not consulted.
            if(list.get(i).index > 0){
                result.add(list.get(i).name);
            }
        }
        return result;
    }

    public static List<FilterItem> buildFilterItems(String selectedOne){

        List<FilterItem> filterItems = new ArrayList<>();
        for (FilterType filterType:defaultFilters) {
            // Every item gets the same selectedOne path. Only the filter type and label differ.
            FilterItem filterItem = new FilterItem(filterType.label, selectedOne, filterType);
            // The unfiltered type starts out selected, so exactly one item is preselected.
            if(filterType == FilterType.YtBitmap){
                filterItem.selected = true;
            }
            filterItems.add(filterItem);
        }

        return filterItems;
    }

    public static List<String> captureResults(){

        List<String> result;
        if(CameraViewModel.runState.getValue() == CardType.DuoZhangTake){
            // Returns the shared ScannerApp.pathList itself rather than a copy, so changes made by
            // the caller affect that list.
            result = ScannerApp.pathList;
            Log.i("LogUtils:", "多张获取");
        }else {
            result = new ArrayList<>();
            // In every other run state the result holds a single entry, pendingText.
            result.add(ScannerApp.pendingText);
        }
        return result;

    }

    public static List<BitmapItem> wrapAsItems(List<String> strings){

        List<BitmapItem> items = new ArrayList<>();
        // The placeholder takes index 0 with an empty name, so the real entries are numbered from
        // 1. Example: two paths give the indices 0, 1 and 2.
        items.add(new BitmapItem(0, ""));//占位item
        for (int i = 0; i < strings.size(); i++) {
            items.add(new BitmapItem(1 + i, strings.get(i)));
        }
        return items;
    }

}
