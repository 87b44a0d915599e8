/*
 * Carries an address between screens as a Parcelable, with Street and Place as nested Parcelables
 * written inside it. Apart from the Parcel constructors, only number and complement can be set, so
 * the zip, street and places arrive through the Parcel. Each writeToParcel and its matching
 * constructor must keep the same field order, since a Parcel holds values by position, not by
 * name.
 */
package br.com.torlalin.cleanversion.address.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An address found by its zip code (CEP), completed by the user with number and complement and
 * sent back as the new billing address.
 */
public class ZipCodeAddress implements Parcelable {

    /**
     * No getter, so id only travels through the Parcel.
     */
    private String id;
    private String zip;
    private Street street;
    private Place district;
    private Place city;
    private Place state;
    /**
     * A boxed Long, so an unset number stays null and survives parceling through writeValue and
     * readValue.
     */
    private Long number;
    private String complement;

    public String getZip() {
        return zip;
    }

    public Street getStreet() {
        return street;
    }

    public Place getDistrict() {
        return district;
    }

    public Place getCity() {
        return city;
    }

    public Place getState() {
        return state;
    }

    public void setNumber(Long number) {
        this.number = number;
    }

    public void setComplement(String complement) {
        this.complement = complement;
    }

    /** A street: its type ("Rua", "Avenida"), its name, and both together for display. */
    public static class Street implements Parcelable {
        private String type;
        private String name;
        private String displayName;

        public String getDisplayName() {
            return displayName;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Read back in the same order by the Street(Parcel) constructor; writeString also
            // carries null.
            dest.writeString(type);
            dest.writeString(name);
            dest.writeString(displayName);
        }

        protected Street(Parcel in) {
            type = in.readString();
            name = in.readString();
            displayName = in.readString();
        }

        public static final Creator<Street> CREATOR = new Creator<Street>() {
            @Override
            public Street createFromParcel(Parcel source) {
                return new Street(source);
            }

            @Override
            public Street[] newArray(int size) {
                return new Street[size];
            }
        };
    }

    /** A district, city or state, by name. */
    public static class Place implements Parcelable {
        private String name;

        public String getName() {
            return name;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
        }

        protected Place(Parcel in) {
            name = in.readString();
        }

        public static final Creator<Place> CREATOR = new Creator<Place>() {
            @Override
            public Place createFromParcel(Parcel source) {
                return new Place(source);
            }

            @Override
            public Place[] newArray(int size) {
                return new Place[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(zip);
        // writeParcelable stores the class name before the object, or a null marker, so an absent
        // part comes back as null instead of breaking the read.
        dest.writeParcelable(street, flags);
        dest.writeParcelable(district, flags);
        dest.writeParcelable(city, flags);
        dest.writeParcelable(state, flags);
        // writeValue stores a type tag with the value, which lets the Long cast on the read side
        // work and lets null through.
        dest.writeValue(number);
        dest.writeString(complement);
    }

    /**
     * Reads exactly in writeToParcel's order: id, zip, street, district, city, state, number,
     * complement. Swapping two lines shifts every later field.
     */
    protected ZipCodeAddress(Parcel in) {
        id = in.readString();
        zip = in.readString();
        // The class loader lets readParcelable find each nested class's CREATOR; district, city
        // and state all come back as Place.
        street = in.readParcelable(Street.class.getClassLoader());
        district = in.readParcelable(Place.class.getClassLoader());
        city = in.readParcelable(Place.class.getClassLoader());
        state = in.readParcelable(Place.class.getClassLoader());
        number = (Long) in.readValue(Long.class.getClassLoader());
        complement = in.readString();
    }

    public static final Creator<ZipCodeAddress> CREATOR = new Creator<ZipCodeAddress>() {
        @Override
        public ZipCodeAddress createFromParcel(Parcel source) {
            return new ZipCodeAddress(source);
        }

        @Override
        public ZipCodeAddress[] newArray(int size) {
            return new ZipCodeAddress[size];
        }
    };
}
