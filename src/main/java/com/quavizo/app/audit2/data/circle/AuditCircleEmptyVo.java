package com.quavizo.app.audit2.data.circle;

/**
 * The row shown when the user has joined no circle.
 */
public class AuditCircleEmptyVo {
}
