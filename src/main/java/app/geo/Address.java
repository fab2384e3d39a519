/*
 * Holds a postal address as five strings that default to empty, plus a checked flag. It can report
 * whether required parts are missing and can format itself as a one-line short form or a two-line
 * street and city block.
 */
package app.geo;


import text.StringFormat;

public final class Address
{
    public static final int UNSET = 0;

    public String street = "";
    public String houseNumber = "";
    public String postalCode = "";
    public String city = "";
    public String country = "";
    public boolean checked = false;

    public Address() { }

    public Address(final String street,
                   final String houseNumber,
                   final String postalCode,
                   final String city,
                   final String country)
    {
        this.street = street;
        this.houseNumber = houseNumber;
        this.postalCode = postalCode;
        this.city = city;
        this.country = country;
        this.checked = false;
    }

    public Address(final Address address)
    {
        street = address.street;
        houseNumber = address.houseNumber;
        postalCode = address.postalCode;
        city = address.city;
        country = address.country;
        checked = address.checked;
    }

    /**
     * Incomplete when any of postal code, city, street or country is empty; the house number is
     * not checked. All four fields must be non-null, so the five-argument constructor needs
     * non-null strings.
     */
    public boolean isIncomplete()
    {
        return (postalCode.equals("") || city.equals("") || street.equals("") || country.equals(""));
    }

    public String shortAddress()
    {
        // The comma is added only when both parts are non-empty, e.g. "Main St" and "Springfield"
        // give "Main St, Springfield", and an empty street gives just "Springfield".
        return street + (street.length()>0&&city.length()>0?", ":"") + city;
    }

    @Override
    public String toString()
    {
        // The house number is appended only after a non-empty street, so a number alone is
        // dropped; the newline is added only when this street line is non-empty.
        String streetLine = street + (street.length()>0&&houseNumber.length()>0?" "+houseNumber:"");
        final String cityLine = postalCode + ((postalCode.length()>0)&&(city.length()>0)?" ":"") + city;
        return StringFormat.appendAll(new StringBuilder(streetLine),(streetLine.length()>0?"\n":""),cityLine);
    }

    public void setChecked(final boolean checked)
    {
        this.checked = checked;
    }

    public String getCountry()
    {
        return country;
    }
}
