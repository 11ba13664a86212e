/*
 * Holds the result of a drug lookup by name: result and msg strings and a list of drugs typed as
 * DrugEnttys from the health view package, not as the DrugEntity nested here. toString prints all
 * three fields and leaves the text of each list element to that element's own toString. The nested
 * DrugEntity is Serializable, adds a tag string beside its drug fields and prints every field
 * including tag; nothing in this file creates or fills it.
 */
package com.elvitro.yidiantong.bean;

import com.elvitro.yidiantong.view.health.MedicalEntity.DrugEnttys;

import java.io.Serializable;
import java.util.List;

/**
 * 功能：通过药名查询药品详细信息  解析
 */
public class DetailNameBean {

    /**
     * result : 200
     * msg : success！
     * drug : [{"id":"8a818afa564b285701564b2fd91a0001","isNewRecord":false,"type":"1","zx":"","otcRx":"OTC","sopt1":"","tym":"枸橼酸莫沙必利","jx":"咀嚼片","spm":"维乐康","pm":"枸橼酸莫沙必利","cj":"步长制药集团股份有限公司","gg":"5mgx6片"}]
     */

    private String result;
    private String msg;
    /**
     * id : 8a818afa564b285701564b2fd91a0001
     * isNewRecord : false
     * type : 1
     * zx :
     * otcRx : OTC
     * sopt1 :
     * tym : 枸橼酸莫沙必利
     * jx : 咀嚼片
     * spm : 维乐康
     * pm : 枸橼酸莫沙必利
     * cj : 步长制药集团股份有限公司
     * gg : 5mgx6片
     */

    private List<DrugEnttys> drug;

    public void setResult(String result) {
        this.result = result;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getDrug and
     * toString.
     */
    public void setDrug(List<DrugEnttys> drug) {
        this.drug = drug;
    }

    public String getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public List<DrugEnttys> getDrug() {
        return drug;
    }

    /**
     * Prints drug through each DrugEnttys.toString(), and a null list prints as "null".
     */
    @Override
    public String toString() {
        // result and msg are wrapped in single quotes while drug is not, so a null result prints
        // as result='null' and a null list as drug=null; result "200" prints as result='200'.
        return "DetailNameBean{" +
                "result='" + result + '\'' +
                ", msg='" + msg + '\'' +
                ", drug=" + drug +
                '}';
    }

    /**
     * Implements Serializable without declaring serialVersionUID, so the runtime computes one from
     * the class structure; adding or renaming fields changes it, and forms serialized earlier then
     * no longer deserialize.
     */
    public static class DrugEntity implements Serializable {
        private String id;
        /**
         * Read through getIsNewRecord rather than an is-prefixed getter; it defaults to false.
         */
        private boolean isNewRecord;
        private String type;
        private String zx;
        private String otcRx;
        private String sopt1;
        private String tym;
        private String jx;
        private String spm;
        private String pm;
        private String cj;
        private String gg;

        /**
         * Not in the sample JSON above; it sits beside the drug fields, stays null until setTag is
         * called and is printed last by toString.
         */
        private String tag;

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsNewRecord(boolean isNewRecord) {
            this.isNewRecord = isNewRecord;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setZx(String zx) {
            this.zx = zx;
        }

        public void setOtcRx(String otcRx) {
            this.otcRx = otcRx;
        }

        public void setSopt1(String sopt1) {
            this.sopt1 = sopt1;
        }

        public void setTym(String tym) {
            this.tym = tym;
        }

        public void setJx(String jx) {
            this.jx = jx;
        }

        public void setSpm(String spm) {
            this.spm = spm;
        }

        public void setPm(String pm) {
            this.pm = pm;
        }

        public void setCj(String cj) {
            this.cj = cj;
        }

        public void setGg(String gg) {
            this.gg = gg;
        }

        public String getId() {
            return id;
        }

        public boolean getIsNewRecord() {
            return isNewRecord;
        }

        public String getType() {
            return type;
        }

        public String getZx() {
            return zx;
        }

        public String getOtcRx() {
            return otcRx;
        }

        public String getSopt1() {
            return sopt1;
        }

        public String getTym() {
            return tym;
        }

        public String getJx() {
            return jx;
        }

        public String getSpm() {
            return spm;
        }

        public String getPm() {
            return pm;
        }

        public String getCj() {
            return cj;
        }

        public String getGg() {
            return gg;
        }

        @Override
        public String toString() {
            // Quotes every String field and leaves isNewRecord bare, so an id of "8a81" with the
            // flag false prints as id='8a81', isNewRecord=false.
            return "DrugEntity{" +
                    "id='" + id + '\'' +
                    ", isNewRecord=" + isNewRecord +
                    ", type='" + type + '\'' +
                    ", zx='" + zx + '\'' +
                    ", otcRx='" + otcRx + '\'' +
                    ", sopt1='" + sopt1 + '\'' +
                    ", tym='" + tym + '\'' +
                    ", jx='" + jx + '\'' +
                    ", spm='" + spm + '\'' +
                    ", pm='" + pm + '\'' +
                    ", cj='" + cj + '\'' +
                    ", gg='" + gg + '\'' +
                    ", tag='" + tag + '\'' +
                    '}';
        }
    }
}
