package com.elvitro.yidiantong.Interface;

public interface AddBuyMedicineListener {
    public void put(String dpName, String medicineID, String medicineTotal, String medicineName);
}
