// Stand-in for the generated android.databinding.DataBinderMapperImpl that the data-binding
// compiler writes per app; DataBindingUtil creates it and it merges the app's mapper
// (com.ixronex.oranges.DataBinderMapperImpl, which adds the library adapters' mapper itself).
package android.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.ixronex.oranges.DataBinderMapperImpl());
    }
}
