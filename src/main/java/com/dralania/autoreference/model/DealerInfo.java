/*
 * Plain holder for one used-car record: every attribute, from price and mileage to photos and
 * equipment, is a String with a getter and a setter. No field is checked, parsed or given a
 * default. A new instance returns null from every getter until the matching setter is called, and
 * the setters accept null or any text.
 */
package com.dralania.autoreference.model;

/**
 * One used car of the wsOccasNew.php list.
 */
public class DealerInfo {

    private String brand;
    private String model;
    private String fuel;
    private String monthlyPayment;
    /**
     * Distinct from id below, and the class does not tie the two together, so a caller must choose
     * which one it reads.
     */
    private String vehicleId;
    /**
     * Stored as text, so sorting or comparing prices needs parsing by the caller: as strings,
     * "12000" sorts before "9000".
     */
    private String price;
    private String partnerCode;
    private String category;
    private String dealerName;
    private String color;
    /**
     * Kept as text, so any unit or spaces that came with the value stay in it.
     */
    private String mileage;
    private String warranty;
    /**
     * Kept as given with no date parsing, so its format is whatever the setter received.
     */
    private String firstRegistration;
    /**
     * The seat and door counts are text, such as "5"; arithmetic needs Integer.parseInt, which
     * throws on an empty value.
     */
    private String seats;
    private String doors;
    private String fiscalPower;
    /**
     * Separate from fiscalPower; neither value is computed from the other.
     */
    private String realPower;
    private String gearbox;
    private String dealerAddress;
    private String id;
    private String repName;
    private String directoryName;
    /**
     * Held as text, so leading zeros survive: "007" stays "007".
     */
    private String ubiflowClientNumber;
    private String directoryId;
    /**
     * A single String rather than a collection, so any splitting into several images falls to the
     * caller.
     */
    private String photos;
    /**
     * Separate from photos; nothing here derives one from the other.
     */
    private String imageUrl;
    private String equipment;
    /**
     * Returned exactly as set, spaces included.
     */
    private String phone;

    public String getBrand() {
        return brand;
    }

    /**
     * Setters overwrite with no check, so setting twice keeps only the last value.
     */
    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getFuel() {
        return fuel;
    }

    public void setFuel(String fuel) {
        this.fuel = fuel;
    }

    public String getMonthlyPayment() {
        return monthlyPayment;
    }

    public void setMonthlyPayment(String monthlyPayment) {
        this.monthlyPayment = monthlyPayment;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPartnerCode() {
        return partnerCode;
    }

    public void setPartnerCode(String partnerCode) {
        this.partnerCode = partnerCode;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getDealerName() {
        return dealerName;
    }

    public void setDealerName(String dealerName) {
        this.dealerName = dealerName;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getWarranty() {
        return warranty;
    }

    public void setWarranty(String warranty) {
        this.warranty = warranty;
    }

    public String getFirstRegistration() {
        return firstRegistration;
    }

    public void setFirstRegistration(String firstRegistration) {
        this.firstRegistration = firstRegistration;
    }

    public String getSeats() {
        return seats;
    }

    public void setSeats(String seats) {
        this.seats = seats;
    }

    public String getDoors() {
        return doors;
    }

    public void setDoors(String doors) {
        this.doors = doors;
    }

    public String getFiscalPower() {
        return fiscalPower;
    }

    public void setFiscalPower(String fiscalPower) {
        this.fiscalPower = fiscalPower;
    }

    public String getRealPower() {
        return realPower;
    }

    public void setRealPower(String realPower) {
        this.realPower = realPower;
    }

    public String getGearbox() {
        return gearbox;
    }

    public void setGearbox(String gearbox) {
        this.gearbox = gearbox;
    }

    public String getDealerAddress() {
        return dealerAddress;
    }

    public void setDealerAddress(String dealerAddress) {
        this.dealerAddress = dealerAddress;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRepName() {
        return repName;
    }

    public void setRepName(String repName) {
        this.repName = repName;
    }

    public String getDirectoryName() {
        return directoryName;
    }

    public void setDirectoryName(String directoryName) {
        this.directoryName = directoryName;
    }

    public String getUbiflowClientNumber() {
        return ubiflowClientNumber;
    }

    public void setUbiflowClientNumber(String ubiflowClientNumber) {
        this.ubiflowClientNumber = ubiflowClientNumber;
    }

    public String getDirectoryId() {
        return directoryId;
    }

    public void setDirectoryId(String directoryId) {
        this.directoryId = directoryId;
    }

    public String getPhotos() {
        return photos;
    }

    public void setPhotos(String photos) {
        this.photos = photos;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getEquipment() {
        return equipment;
    }

    public void setEquipment(String equipment) {
        this.equipment = equipment;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        // Like the other setters, it keeps the value it is given, so null clears the field.
        this.phone = phone;
    }
}
