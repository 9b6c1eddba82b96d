/*
 * Three outcomes of a permission request: granted, denied, or not found.
 */
package com.bravolio.kindergarten.model.kindergarten.instanceMessage;

enum Permissions {GRANTED, DENIED, NOT_FOUND} // 权限申请状态码
