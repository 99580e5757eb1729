/*
 * Declares columns inherited by entity tables that extend this class: long created_at and
 * updated_at, nullable String columns c1 to c5, and int columns i1 to i5.
 */
package com.welredex.ip.orm;

import androidx.annotation.Nullable;

import com.github.gfx.android.orma.annotation.Column;

class BaseOrm {
    @Column
    public long created_at;

    @Column
    public long updated_at;

    @Nullable
    @Column
    public String c1;
    @Nullable
    @Column
    public String c2;
    @Nullable
    @Column
    public String c3;
    @Nullable
    @Column
    public String c4;
    @Nullable
    @Column
    public String c5;

    @Nullable
    @Column
    public int i1;
    @Nullable
    @Column
    public int i2;
    @Nullable
    @Column
    public int i3;
    @Nullable
    @Column
    public int i4;
    @Nullable
    @Column
    public int i5;

}
