package com.alvatix.hotel.db.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Row of "mydealstable". The coupon keys are stored as one JSON text column, myDealsKeyStr, and
 * myDealsKey holds the parsed list in memory; both setters keep the two in step.
 */
@DatabaseTable(tableName = "mydealstable")
public class MyDeals implements Serializable {

    /**
     * 所有团购类型
     */
    public static final int TYPE_ALL = 3;
    /**
     * 未使用的团购类型
     */
    public static final int TYPE_UNUSED = 1;
    /**
     * 退款的团购类型
     */
    public static final int TYPE_REFUND = 2;

    /**
     * Local generated key; oid and dealid are not marked unique here.
     */
    @DatabaseField(generatedId = true)
    private long id;

    @DatabaseField
    private long buytime;
    @DatabaseField
    private long oid;

    @DatabaseField
    private long expiretime;

    @DatabaseField
    private long dealid;

    @DatabaseField
    private String share;
    // 此订单是否可以购买，
    @DatabaseField
    private int buyEnable;
    @DatabaseField
    private int status;

    private String businessName;

    @DatabaseField
    private String mintitle;

    @DatabaseField
    private String middletitle;

    private String businessTitle;

    @DatabaseField
    private int type;
    /**
     *该券退款允许的天数
     */
    @DatabaseField
    private int daysRefund;
    /**
     *该券过期退款允许的天数
     */
    @DatabaseField
    private int expiredRefund;

    @DatabaseField
    private double totalValue;
    /**
     * 套内现金
     */
    @DatabaseField
    private double totalGiftcardValue;

    @DatabaseField
    private String coupontitle;

    @DatabaseField
    private String image;

    @DatabaseField
    private String thumbnail;

    /**
     * With useGetSet, ORMLite calls setMyDealsKeyStr when loading a row, which rebuilds
     * myDealsKey, so loaded rows arrive with the list already filled.
     */
    @DatabaseField(useGetSet = true)
    private String myDealsKeyStr;

    private List<MyDealsKey> myDealsKey;

    private int ShowState = 0;

    /**
     * 把myDealsKeyStr 的Json转化成List数组
     */
    private List<MyDealsKey> toMyDealsKey() {
        // Returns null for a null string, for an empty array, or for text that cannot be parsed,
        // in which case the error is printed. Missing keys default to 0 for the long and int
        // values, to NaN for the double values and to "" for key.
        String keyStr = getMyDealsKeyStr();
        try {
            if (keyStr != null) {
                JSONArray array = new JSONArray(getMyDealsKeyStr());
                if (array.length() > 0) {
                    List<MyDealsKey> allmyDealsKey = new ArrayList<MyDealsKey>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jo = array.optJSONObject(i);
                        MyDealsKey mmd = new MyDealsKey();
                        mmd.setUsedtime(jo.optLong("usedtime"));
                        mmd.setCouponId(jo.optLong("couponId"));
                        mmd.setCouponStatus(jo.optInt("couponStatus"));
                        mmd.setKey(jo.optString("key"));
                        mmd.setGiftcardValue(jo.optDouble("giftcardValue"));
                        mmd.setRefundStatus(jo.optInt("refundStatus"));
                        mmd.setValue(jo.optDouble("value"));
                        allmyDealsKey.add(mmd);
                    }
                    return allmyDealsKey;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Does nothing when the list is null, so myDealsKeyStr keeps its earlier value.
     */
    private void translateKeyListToStr() {
        if (myDealsKey != null) {
            JSONArray array = new JSONArray();
            for (int i = 0; i < myDealsKey.size(); i++) {
                JSONObject object = new JSONObject();
                try {
                    // A NaN value, which optDouble gives for a missing key, makes put throw, so a
                    // NaN gift card value is left out and reads back as NaN. The object is always
                    // added to the array.
                    object.put("usedtime", myDealsKey.get(i).getUsedtime());
                    object.put("couponId", myDealsKey.get(i).getCouponId());
                    object.put("couponStatus", myDealsKey.get(i).getCouponStatus());
                    object.put("key", myDealsKey.get(i).getKey());
                    if (!Double.isNaN(myDealsKey.get(i).getGiftcardValue())) {
                        object.put("giftcardValue", myDealsKey.get(i).getGiftcardValue());
                    }
                    object.put("refundStatus", myDealsKey.get(i).getRefundStatus());
                    object.put("value", myDealsKey.get(i).getValue());
                } catch (JSONException e) {
                }
                array.put(object);
            }
            // Setting the string parses it again, so myDealsKey is replaced by a new list of new
            // objects built from the JSON.
            setMyDealsKeyStr(array.toString());
        }
    }

    /**
     * @return the businessName
     */
    public String getBusinessName() {
        return businessName;
    }

    /**
     * @return the businessTitle
     */
    public String getBusinessTitle() {
        return businessTitle;
    }

    /**
     * @return the buyEnable
     */
    public int getBuyEnable() {
        return buyEnable;
    }

    /**
     * @return the buytime
     */
    public long getBuytime() {
        return buytime;
    }

    /**
     * @return the coupontitle
     */
    public String getCoupontitle() {
        return coupontitle;
    }

    /**
     * @return the daysRefund
     */
    public int getDaysRefund() {
        return daysRefund;
    }

    /**
     * @return the dealid
     */
    public long getDealid() {
        return dealid;
    }

    /**
     * @return the expiredRefund
     */
    public int getExpiredRefund() {
        return expiredRefund;
    }

    /**
     * @return the expiretime
     */
    public long getExpiretime() {
        return expiretime;
    }

    /**
     * @return the id
     */
    public long getId() {
        return id;
    }

    /**
     * @return the image
     */
    public String getImage() {
        return image;
    }

    /**
     * @return the middletitle
     */
    public String getMiddletitle() {
        return middletitle;
    }

    /**
     * @return the mintitle
     */
    public String getMintitle() {
        return mintitle;
    }

    /**
     * @return the myDealsKey
     */
    public List<MyDealsKey> getMyDealsKey() {
        // Returns the list held in memory. Changes made to its items reach myDealsKeyStr only once
        // setMyDealsKey or setRefundListId writes the list out again.
        return myDealsKey;
    }

    /**
     * @return the myDealsKeyStr
     */
    public String getMyDealsKeyStr() {
        return myDealsKeyStr;
    }

    /**
     * @return the oid
     */
    public long getOid() {
        return oid;
    }

    /**
     * @return the share
     */
    public String getShare() {
        return share;
    }

    /**
     * @return the showState
     */
    public int getShowState() {
        return ShowState;
    }

    /**
     * @return the status
     */
    public int getStatus() {
        return status;
    }

    /**
     * @return the thumbnail
     */
    public String getThumbnail() {
        return thumbnail;
    }

    /**
     * @return the totalGiftcardValue
     */
    public double getTotalGiftcardValue() {
        return totalGiftcardValue;
    }

    /**
     * @return the totalValue
     */
    public double getTotalValue() {
        return totalValue;
    }

    /**
     * @return the type
     */
    public int getType() {
        return type;
    }

    /**
     * @param businessName
     *            the businessName to set
     */
    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    /**
     * @param businessTitle
     *            the businessTitle to set
     */
    public void setBusinessTitle(String businessTitle) {
        this.businessTitle = businessTitle;
    }

    /**
     * @param buyEnable
     *            the buyEnable to set
     */
    public void setBuyEnable(int buyEnable) {
        this.buyEnable = buyEnable;
    }

    /**
     * @param buytime
     *            the buytime to set
     */
    public void setBuytime(long buytime) {
        this.buytime = buytime;
    }

    /**
     * @param coupontitle
     *            the coupontitle to set
     */
    public void setCoupontitle(String coupontitle) {
        this.coupontitle = coupontitle;
    }

    /**
     * @param daysRefund
     *            the daysRefund to set
     */
    public void setDaysRefund(int daysRefund) {
        this.daysRefund = daysRefund;
    }

    /**
     * @param dealid
     *            the dealid to set
     */
    public void setDealid(long dealid) {
        this.dealid = dealid;
    }

    /**
     * @param expiredRefund
     *            the expiredRefund to set
     */
    public void setExpiredRefund(int expiredRefund) {
        this.expiredRefund = expiredRefund;
    }

    /**
     * @param expiretime
     *            the expiretime to set
     */
    public void setExpiretime(long expiretime) {
        this.expiretime = expiretime;
    }

    /**
     * @param image
     *            the image to set
     */
    public void setImage(String image) {
        this.image = image;
    }

    /**
     * @param middletitle
     *            the middletitle to set
     */
    public void setMiddletitle(String middletitle) {
        this.middletitle = middletitle;
    }

    /**
     * @param mintitle
     *            the mintitle to set
     */
    public void setMintitle(String mintitle) {
        this.mintitle = mintitle;
    }

    /**
     * @param myDealsKey
     *            the myDealsKey to set
     */
    public void setMyDealsKey(List<MyDealsKey> myDealsKey) {
        // After this call the field holds a copy parsed again from the JSON, not the list that was
        // passed in, so later edits to that list are not seen.
        this.myDealsKey = myDealsKey;
        translateKeyListToStr();
    }

    /**
     * @param string
     *            the myDealsKeyStr to set
     */
    public void setMyDealsKeyStr(String string) {
        this.myDealsKeyStr = string;
        // If the text cannot be parsed, myDealsKey becomes null while the raw string is kept.
        myDealsKey = toMyDealsKey();
    }

    /**
     * @param oid
     *            the oid to set
     */
    public void setOid(long oid) {
        this.oid = oid;
    }

    /**
     * myDealsKey must be non-null. Every key whose couponId is in coupon_id gets refundStatus 1,
     * and ids that match nothing are ignored.
     */
    public void setRefundListId(List<Long> coupon_id) {
        List<MyDealsKey> MyDealsKeyList = getMyDealsKey();
        for (MyDealsKey m : MyDealsKeyList) {
            if (coupon_id.contains(m.getCouponId())) {
                m.setRefundStatus(1);
            }
        }
        // Writes the list out again so the stored column shows the new refund status; this also
        // replaces myDealsKey with a newly parsed copy.
        translateKeyListToStr();
    }

    /**
     * @param share
     *            the share to set
     */
    public void setShare(String share) {
        this.share = share;
    }

    /**
     * @param showState
     *            the showState to set
     */
    public void setShowState(int showState) {
        ShowState = showState;
    }

    /**
     * @param status
     *            the status to set
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * @param thumbnail
     *            the thumbnail to set
     */
    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    /**
     * @param totalGiftcardValue
     *            the totalGiftcardValue to set
     */
    public void setTotalGiftcardValue(double totalGiftcardValue) {
        this.totalGiftcardValue = totalGiftcardValue;
    }

    /**
     * @param totalValue
     *            the totalValue to set
     */
    public void setTotalValue(double totalValue) {
        this.totalValue = totalValue;
    }

    /**
     * @param type
     *            the type to set
     */
    public void setType(int type) {
        this.type = type;
    }
}
