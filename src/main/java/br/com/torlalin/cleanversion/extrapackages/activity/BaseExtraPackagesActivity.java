package br.com.torlalin.cleanversion.extrapackages.activity;

import androidx.databinding.ViewDataBinding;

import br.com.torlalin.cleanversion.base.BaseActivity;
import br.com.torlalin.cleanversion.extrapackages.value.PackageType;

public abstract class BaseExtraPackagesActivity<VDB extends ViewDataBinding> extends BaseActivity<VDB> {

    /**
     * Both fields live only in memory and reset on recreation. Subclasses must restore them from
     * intent extras or saved state, or they stay null.
     */
    private String origin;
    private PackageType packageType;

    /**
     * Get the name extra origin.<br>
     * Extra packages are executed from several entry points, this method allows to track them.
     *
     * @return the origin from which this activity was opened
     */
    @Override
    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setPackageType(PackageType packageType){
        this.packageType = packageType;
    }

    public PackageType getPackageType() {
        return packageType;
    }
}
