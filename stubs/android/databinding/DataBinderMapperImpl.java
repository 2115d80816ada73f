// Stand-in for the class the data-binding compiler generates in the app: the mapper chain of the app and its modules.
package android.databinding;

class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.garbenor.priviro.DataBinderMapperImpl");
        // each module's mapper too, so that modules work while the app's own mapper is not yet built
        for (String module : new String[]{"com.priviro.account", "com.priviro.bc_base", "com.priviro.contacts",
                "com.priviro.im", "com.priviro.mine", "com.garbenor.download", "com.valrinor.framework",
                "io.rong.contactcard"}) {
            addMapper(module + ".DataBinderMapperImpl");
        }
    }
}
