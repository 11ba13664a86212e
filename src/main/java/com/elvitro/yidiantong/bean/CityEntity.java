/*
 * Holds the city-list response: a single data object carrying 26 lists, one field for each letter
 * a to z, where each element holds only a city name. Every letter has its own element type, but
 * all 26 extend NameEntity and add nothing, so any list can be read through getName. Setters store
 * the given list and getters return that same list, with no copying and no defaults.
 */
package com.elvitro.yidiantong.bean;

import java.util.List;

/**
 * 城市列表(/m/collect/mycity)解析，按首字母 A-Z 分组
 */
public class CityEntity {

    /**
     * Stays null until setData is called.
     */
    private DataEntity data;

    public void setData(DataEntity data) {
        this.data = data;
    }

    public DataEntity getData() {
        return data;
    }

    /**
     * Has 26 list fields, each with a plain setter and getter; a letter whose setter is never
     * called stays null.
     */
    public static class DataEntity {

        /**
         * The fields run alphabetically from a to z, each typed with the element class of the same
         * letter.
         */
        private List<AEntity> a;
        private List<BEntity> b;
        private List<CEntity> c;
        private List<DEntity> d;
        private List<EEntity> e;
        private List<FEntity> f;
        private List<GEntity> g;
        private List<HEntity> h;
        private List<IEntity> i;
        private List<JEntity> j;
        private List<KEntity> k;
        private List<LEntity> l;
        private List<MEntity> m;
        private List<NEntity> n;
        private List<OEntity> o;
        private List<PEntity> p;
        private List<QEntity> q;
        private List<REntity> r;
        private List<SEntity> s;
        private List<TEntity> t;
        private List<UEntity> u;
        private List<VEntity> v;
        private List<WEntity> w;
        private List<XEntity> x;
        private List<YEntity> y;
        private List<ZEntity> z;

        /**
         * Each setter keeps the caller's list object itself, so later changes to that list are
         * visible through the matching getter.
         */
        public void setA(List<AEntity> a) {
            this.a = a;
        }

        public void setB(List<BEntity> b) {
            this.b = b;
        }

        public void setC(List<CEntity> c) {
            this.c = c;
        }

        public void setD(List<DEntity> d) {
            this.d = d;
        }

        public void setE(List<EEntity> e) {
            this.e = e;
        }

        public void setF(List<FEntity> f) {
            this.f = f;
        }

        public void setG(List<GEntity> g) {
            this.g = g;
        }

        public void setH(List<HEntity> h) {
            this.h = h;
        }

        public void setI(List<IEntity> i) {
            this.i = i;
        }

        public void setJ(List<JEntity> j) {
            this.j = j;
        }

        public void setK(List<KEntity> k) {
            this.k = k;
        }

        public void setL(List<LEntity> l) {
            this.l = l;
        }

        public void setM(List<MEntity> m) {
            this.m = m;
        }

        public void setN(List<NEntity> n) {
            this.n = n;
        }

        public void setO(List<OEntity> o) {
            this.o = o;
        }

        public void setP(List<PEntity> p) {
            this.p = p;
        }

        public void setQ(List<QEntity> q) {
            this.q = q;
        }

        public void setR(List<REntity> r) {
            this.r = r;
        }

        public void setS(List<SEntity> s) {
            this.s = s;
        }

        public void setT(List<TEntity> t) {
            this.t = t;
        }

        public void setU(List<UEntity> u) {
            this.u = u;
        }

        public void setV(List<VEntity> v) {
            this.v = v;
        }

        public void setW(List<WEntity> w) {
            this.w = w;
        }

        public void setX(List<XEntity> x) {
            this.x = x;
        }

        public void setY(List<YEntity> y) {
            this.y = y;
        }

        public void setZ(List<ZEntity> z) {
            this.z = z;
        }

        /**
         * Returns the stored list or null; callers must handle null for letters with no data.
         */
        public List<AEntity> getA() {
            return a;
        }

        public List<BEntity> getB() {
            return b;
        }

        public List<CEntity> getC() {
            return c;
        }

        public List<DEntity> getD() {
            return d;
        }

        public List<EEntity> getE() {
            return e;
        }

        public List<FEntity> getF() {
            return f;
        }

        public List<GEntity> getG() {
            return g;
        }

        public List<HEntity> getH() {
            return h;
        }

        public List<IEntity> getI() {
            return i;
        }

        public List<JEntity> getJ() {
            return j;
        }

        public List<KEntity> getK() {
            return k;
        }

        public List<LEntity> getL() {
            return l;
        }

        public List<MEntity> getM() {
            return m;
        }

        public List<NEntity> getN() {
            return n;
        }

        public List<OEntity> getO() {
            return o;
        }

        public List<PEntity> getP() {
            return p;
        }

        public List<QEntity> getQ() {
            return q;
        }

        public List<REntity> getR() {
            return r;
        }

        public List<SEntity> getS() {
            return s;
        }

        public List<TEntity> getT() {
            return t;
        }

        public List<UEntity> getU() {
            return u;
        }

        public List<VEntity> getV() {
            return v;
        }

        public List<WEntity> getW() {
            return w;
        }

        public List<XEntity> getX() {
            return x;
        }

        public List<YEntity> getY() {
            return y;
        }

        public List<ZEntity> getZ() {
            return z;
        }

        // 每个首字母一个类型(A-Z)，都只有城市名
        public static class NameEntity {

            /**
             * The only data in every per-letter element.
             */
            private String name;

            public void setName(String name) {
                this.name = name;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * These 26 subclasses declare no members; they differ only as types, and getName comes
         * from NameEntity.
         */
        public static class AEntity extends NameEntity {}
        public static class BEntity extends NameEntity {}
        public static class CEntity extends NameEntity {}
        public static class DEntity extends NameEntity {}
        public static class EEntity extends NameEntity {}
        public static class FEntity extends NameEntity {}
        public static class GEntity extends NameEntity {}
        public static class HEntity extends NameEntity {}
        public static class IEntity extends NameEntity {}
        public static class JEntity extends NameEntity {}
        public static class KEntity extends NameEntity {}
        public static class LEntity extends NameEntity {}
        public static class MEntity extends NameEntity {}
        public static class NEntity extends NameEntity {}
        public static class OEntity extends NameEntity {}
        public static class PEntity extends NameEntity {}
        public static class QEntity extends NameEntity {}
        public static class REntity extends NameEntity {}
        public static class SEntity extends NameEntity {}
        public static class TEntity extends NameEntity {}
        public static class UEntity extends NameEntity {}
        public static class VEntity extends NameEntity {}
        public static class WEntity extends NameEntity {}
        public static class XEntity extends NameEntity {}
        public static class YEntity extends NameEntity {}
        public static class ZEntity extends NameEntity {}
    }
}
