/*
 * Maps one row of the ORMLite table home_vm, keyed by the string vmId in column home_vm_id, with
 * the whole HomeViewModel stored in one column.
 */
package com.dalsaria.haqu.provider.db.model;

import com.dalsaria.haqu.ui.home.adapter.item.vm.HomeViewModel;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "home_vm")
public class HomeDataVM {
    @DatabaseField(columnName = "home_vm_id", id = true)
    public String vmId;
    /**
     * Java serialization writes this object, so HomeViewModel and everything it references must be
     * Serializable.
     */
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    public HomeViewModel vm;

    public HomeViewModel getVm() {
        return vm;
    }

    public void setVm(HomeViewModel vm) {
        this.vm = vm;
    }

    public String getVmId() {
        return vmId;
    }

    public void setVmId(String vmId) {
        this.vmId = vmId;
    }
}
