package com.fendedor.wallpaper.apple;

/**
 * Plain holder of six String and five long fields. Each getter/setter pair reads or writes one
 * field with no checks, for example getExcitement and setExcitement for excitement. The fields are
 * public, so callers may also bypass the pairs. Unset strings stay null and unset longs stay zero.
 */
public class RemoteSettings {
    public String aslesh;
    public long change;
    public String cutie;
    public long delphi;
    public String ethanol;
    public String excitement;
    public String modeling;
    public long roundtable;
    public long scene;
    public String souvenir;
    public long yearly;

    public String getExcitement() {
        return excitement;
    }

    public void setExcitement(String excitement) {
        this.excitement = excitement;
    }

    public String getSouvenir() {
        return souvenir;
    }

    public void setSouvenir(String souvenir) {
        this.souvenir = souvenir;
    }

    public long getYearly() {
        return yearly;
    }

    public void setYearly(long yearly) {
        this.yearly = yearly;
    }

    public long getDelphi() {
        return delphi;
    }

    public void setDelphi(long delphi) {
        this.delphi = delphi;
    }

    public long getScene() {
        return scene;
    }

    public void setScene(long scene) {
        this.scene = scene;
    }

    public long getChange() {
        return change;
    }

    public void setChange(long change) {
        this.change = change;
    }

    public long getRoundtable() {
        return roundtable;
    }

    public void setRoundtable(long roundtable) {
        this.roundtable = roundtable;
    }

    public String getCutie() {
        return cutie;
    }

    public void setCutie(String cutie) {
        this.cutie = cutie;
    }

    public String getModeling() {
        return modeling;
    }

    public void setModeling(String modeling) {
        this.modeling = modeling;
    }

    public String getAslesh() {
        return aslesh;
    }

    public void setAslesh(String aslesh) {
        this.aslesh = aslesh;
    }

    public String getEthanol() {
        return ethanol;
    }

    public void setEthanol(String ethanol) {
        this.ethanol = ethanol;
    }
}
