package com.quavizo.app.audit2.data.main;

/**
 * The header row of the audit2 home list (banner and entry buttons); it carries no data.
 */
public class Audit2MainVo {
}
