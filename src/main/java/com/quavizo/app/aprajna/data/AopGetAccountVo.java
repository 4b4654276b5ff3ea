/*
 * Account record that carries login fields, server, game icon and name, log time, hire hour, price
 * and time, and a download link, all as strings. It also holds a nested record of the same class
 * in data, so one object can wrap another. getGamename runs the name through DateUtils.decodeName
 * when either AppConfig flag is set, and otherwise returns it unchanged. The other getters and
 * setters only read and write their fields.
 */
package com.quavizo.app.aprajna.data;

import com.quavizo.app.AppConfig;
import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.utils.DateUtils;

public class AopGetAccountVo extends BaseVo {

    String username;
    String password;
    String server;
    String servername;
    String gameicon;
    String logtime;
    /**
     * The hire fields stay as text; none of the getters parse or check them.
     */
    String hire_hour;
    String hire_price;
    String hire_time;
    String game_download_url;
    /**
     * Same type as the enclosing class, so a response can wrap the actual account record one level
     * down, and that record can in turn carry its own data.
     */
    private AopGetAccountVo data;
    String gamename;

    public AopGetAccountVo getData() {
        return data;
    }

    public String getGame_download_url() {
        return game_download_url;
    }

    public String getGameicon() {
        return gameicon;
    }

    /**
     * Either flag leads to the same decode call; the raw stored name is returned only when both
     * flags are off.
     */
    public String getGamename() {
        if (AppConfig.isNameDecodeA) {
            return DateUtils.decodeName(gamename);
        } else if (AppConfig.isNameDecodeB) {
            return DateUtils.decodeName(gamename);
        } else {
            return gamename;
        }
    }

    public String getHire_hour() {
        return hire_hour;
    }

    public String getHire_price() {
        return hire_price;
    }

    public String getHire_time() {
        return hire_time;
    }

    public String getLogtime() {
        return logtime;
    }

    public String getPassword() {
        return password;
    }

    public String getServer() {
        return server;
    }

    public String getServername() {
        return servername;
    }

    public String getUsername() {
        return username;
    }

    public void setData(AopGetAccountVo data) {
        this.data = data;
    }

    public void setGame_download_url(String game_download_url) {
        this.game_download_url = game_download_url;
    }

    public void setGameicon(String gameicon) {
        this.gameicon = gameicon;
    }

    public void setGamename(String gamename) {
        this.gamename = gamename;
    }

    public void setHire_hour(String hire_hour) {
        this.hire_hour = hire_hour;
    }

    public void setHire_price(String hire_price) {
        this.hire_price = hire_price;
    }

    public void setHire_time(String hire_time) {
        this.hire_time = hire_time;
    }

    public void setLogtime(String logtime) {
        this.logtime = logtime;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public void setServername(String servername) {
        this.servername = servername;
    }

    public void setUsername(String username) {
        this.username = username;
    }


}
