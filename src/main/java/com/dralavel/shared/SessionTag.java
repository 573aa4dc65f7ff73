package com.dralavel.shared;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kotlinx.serialization.internal.EnumsKt;

/**
 * Tag a session can carry, stored by constant name. Tags of one group exclude each other.
 */
public enum SessionTag {
    PRONE("Prone", TagCategory.POSITION),
    KNEELING("Kneeling", TagCategory.POSITION),
    SITTING("Sitting", TagCategory.POSITION),
    STANDING("Standing", TagCategory.POSITION),
    BIPOD("Bipod", TagCategory.SUPPORT),
    BAG("Bag", TagCategory.SUPPORT),
    SLING("Sling", TagCategory.SUPPORT),
    FREEHAND("Freehand", TagCategory.SUPPORT);

    public static final SessionTag$Companion Companion = new SessionTag$Companion();

    public static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    /**
     * Built on first use; read by SessionTag$Companion.serializer().
     */
    public static final Lazy $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION,
            () -> EnumsKt.createSimpleEnumSerializer("com.dralavel.shared.SessionTag", values()));

    /**
     * The tags in rows, one row per group in group order, enum order inside a row.
     */
    public static final List<List<SessionTag>> rows = groupRows();

    public final String label;
    public final TagCategory group;
    public final int groupId;

    SessionTag(String label, TagCategory group) {
        this.label = label;
        this.group = group;
        this.groupId = group.ordinal();
    }

    private static List<List<SessionTag>> groupRows() {
        TreeMap<Integer, List<SessionTag>> groups = new TreeMap<>();
        for (SessionTag tag : values()) {
            groups.computeIfAbsent(tag.groupId, k -> new ArrayList<>()).add(tag);
        }
        return new ArrayList<>(groups.values());
    }
}
