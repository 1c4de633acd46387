package com.calsavo.naleme.utils.bean;

/**
 * Server reply envelope {code, message}; code "0" means success.
 */
public class UserBank3BossBean extends ErrorBean {
}
