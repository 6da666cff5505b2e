/*
 * Value object for spinner entries, holding an ID, a display name and an optional extra string.
 * equals and hashCode both cover all three fields, so two entries are interchangeable only when
 * id, name and extra all match. This lets list lookups such as indexOf find an entry built
 * separately with the same values.
 */
package com.zensaren.instoremobilepos.extra;

import java.util.Objects;

public class SpinnerStatus {
    private String id;
    private String name;
    private String extra;

    public SpinnerStatus(String id, String name) {
        this.id = id;
        this.name = name;
    }
    /**
     * Takes the extra as a string. The two-argument constructor leaves extra null.
     */
    public SpinnerStatus(String id,String extra, String name) {
        this.id = id;
        this.extra = extra;
        this.name = name;
    }

    public SpinnerStatus(String id, int extraValue, String name) {
        this.id = id;
        // The int is stored as its decimal text, so an entry built with 5 equals one built with
        // "5".
        this.extra = String.valueOf(extraValue);
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object object) {
        boolean sameSame = false;

        if (object instanceof SpinnerStatus) {
            SpinnerStatus spinnerStatus=(SpinnerStatus) object;
            // The other object's name is dereferenced directly, so it must be non-null. The id and
            // extra fields are compared null-safely through Objects.equals.
            if (spinnerStatus.getName().equals(this.name)&& Objects.equals(spinnerStatus.getExtra(), this.extra)&&Objects.equals(spinnerStatus.getId(), this.id)) {
                sameSame = true;
            }
        }

        return sameSame;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name, extra);
    }

}
