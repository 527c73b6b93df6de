package androidx.databinding;

/**
 * What the data-binding compiler generates for the app module: the mapper DataBindingUtil creates
 * in its static init. It merges this app's mapper; MergedDataBinderMapper adds the mappers that
 * mapper's collectDependencies names.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.valrobex.androidscanner.DataBinderMapperImpl());
  }
}
