// Stands in for the data-binding mapper MVVMHabit's build generates (the library is not served):
// it maps the library's two data-bound title layouts to the binding classes the tree holds, so it
// lives beside them and is left out with them.
package me.goldze.mvvmhabit;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.goldze.mvvmhabit.databinding.BaseMainTitleUiBindingImpl;
import me.goldze.mvvmhabit.databinding.BaseTitleUiBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Codes 1 and 2 stand for the two title layouts. Zero stays free because SparseIntArray.get
   * returns 0 for a key it does not hold.
   */
  private static final int LAYOUT_BASEMAINTITLEUI = 1;

  private static final int LAYOUT_BASETITLEUI = 2;

  /**
   * Maps each layout's resource id to its code. It is filled once, when the class loads.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(me.goldze.mvvmhabit.R.layout.base_main_title_ui, LAYOUT_BASEMAINTITLEUI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(me.goldze.mvvmhabit.R.layout.base_title_ui, LAYOUT_BASETITLEUI);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout from any other module looks up as 0, so the method returns null and leaves it to
    // the mappers from collectDependencies.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag names the layout variant. Only variant _0 of each layout is known, so
      // any other tag throws.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_BASEMAINTITLEUI: {
          if ("layout/base_main_title_ui_0".equals(tag)) {
            return new BaseMainTitleUiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_main_title_ui is invalid. Received: " + tag);
        }
        case  LAYOUT_BASETITLEUI: {
          if ("layout/base_title_ui_0".equals(tag)) {
            return new BaseTitleUiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_title_ui is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Neither layout here binds several root views, so this method returns null on every path that
    // does not throw.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // This is the reverse of the view tag: "layout/base_title_ui_0" gives base_title_ui's resource
    // id, and an unknown tag gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Gives a binding variable id's name: 8 gives "viewModel" and 0 gives "_all". Any other id
    // gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The data-binding framework merges these mappers with this one, so the base-adapters mapper's
    // bindings are found too.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * As nested classes, these tables are built on the first call of convertBrIdToString or
   * getLayoutId, not when the mapper itself loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(8, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/base_main_title_ui_0", me.goldze.mvvmhabit.R.layout.base_main_title_ui);
      sKeys.put("layout/base_title_ui_0", me.goldze.mvvmhabit.R.layout.base_title_ui);
    }
  }
}
