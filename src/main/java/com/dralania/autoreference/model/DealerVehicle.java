/*
 * Plain holder for one new-car record that also carries its dealer's name, address, phone and cid.
 * Every attribute is a String with a getter and a setter, none is checked or parsed, and each
 * getter returns null until its setter runs.
 */
package com.dralania.autoreference.model;

/**
 * One new car of the wsNeuf.php list, joined with its agency.
 */
public class DealerVehicle {

    private String name;
    /**
     * NewListFragment.filterCars lowercases this field and model, so both must be set before a
     * search runs; a null here would throw there.
     */
    private String brand;
    private String model;
    /**
     * Price, catalog price and customer bonus are three text amounts that nothing here relates. A
     * caller that subtracts a bonus must first parse each one, such as "25000" and "2000".
     */
    private String price;
    private String color;
    private String catalogPrice;
    private String customerBonus;
    private String dealerAddress;
    private String dealerName;
    private String dealerPhone;
    /**
     * Set apart from the other dealer fields, and nothing here keeps them consistent.
     */
    private String dealerCid;
    private String bodyType;
    private String fuel;
    private String doors;
    private String transmission;
    private String fiscalPower;
    /**
     * Free text with no length limit here.
     */
    private String description;
    /**
     * Text, so any units or decimals stay as received.
     */
    private String engineSize;
    /**
     * Code, vehicleId and showcaseId are three separate identifiers, and no link between them is
     * kept here.
     */
    private String code;
    private String vehicleId;
    /**
     * An agency's PubInfo id is the value this field is matched against when the car is joined
     * with its agency.
     */
    private String showcaseId;
    private String imageUrl;
    /**
     * A single String rather than a list, as in DealerInfo.
     */
    private String equipment;

    /**
     * Separate from brand and model, and nothing here builds it from them, so setting brand and
     * model does not fill name.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getCatalogPrice() {
        return catalogPrice;
    }

    public void setCatalogPrice(String catalogPrice) {
        this.catalogPrice = catalogPrice;
    }

    public String getCustomerBonus() {
        return customerBonus;
    }

    public void setCustomerBonus(String customerBonus) {
        this.customerBonus = customerBonus;
    }

    public String getDealerAddress() {
        return dealerAddress;
    }

    public void setDealerAddress(String dealerAddress) {
        this.dealerAddress = dealerAddress;
    }

    public String getDealerName() {
        return dealerName;
    }

    public void setDealerName(String dealerName) {
        this.dealerName = dealerName;
    }

    public String getDealerPhone() {
        return dealerPhone;
    }

    public void setDealerPhone(String dealerPhone) {
        this.dealerPhone = dealerPhone;
    }

    public String getDealerCid() {
        return dealerCid;
    }

    public void setDealerCid(String dealerCid) {
        this.dealerCid = dealerCid;
    }

    public String getBodyType() {
        return bodyType;
    }

    public void setBodyType(String bodyType) {
        this.bodyType = bodyType;
    }

    public String getFuel() {
        return fuel;
    }

    public void setFuel(String fuel) {
        this.fuel = fuel;
    }

    public String getDoors() {
        return doors;
    }

    public void setDoors(String doors) {
        this.doors = doors;
    }

    public String getTransmission() {
        return transmission;
    }

    public void setTransmission(String transmission) {
        this.transmission = transmission;
    }

    public String getFiscalPower() {
        return fiscalPower;
    }

    public void setFiscalPower(String fiscalPower) {
        this.fiscalPower = fiscalPower;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getEngineSize() {
        return engineSize;
    }

    public void setEngineSize(String engineSize) {
        this.engineSize = engineSize;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getShowcaseId() {
        return showcaseId;
    }

    public void setShowcaseId(String showcaseId) {
        this.showcaseId = showcaseId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        // There is no URL check, so any text, even an empty one, is stored.
        this.imageUrl = imageUrl;
    }

    public String getEquipment() {
        return equipment;
    }

    public void setEquipment(String equipment) {
        // Like every setter, it keeps the given value as is, null included.
        this.equipment = equipment;
    }
}
