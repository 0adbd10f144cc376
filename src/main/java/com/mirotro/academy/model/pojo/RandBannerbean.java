package com.mirotro.academy.model.pojo;

import java.io.Serializable;

/**
 * The banner row of the end-of-reading page (see ReadEndItem); nothing reads its content yet.
 */
public class RandBannerbean implements Serializable {
}
