/*
 * Plain mutable holder for a contact's name, mobile number, id and photo URI; every field starts
 * null until assigned.
 */
package com.calroro.computerlauncher2.model;

import android.net.Uri;

public class ContactModel {

    public String name;
    public String mobile_number;
    public String id;
    public Uri photoURI;
}
