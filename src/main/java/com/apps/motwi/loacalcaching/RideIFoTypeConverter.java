/*
 * Pairs of methods turn app model objects into JSON text and back with Gson, so each model can be
 * held as one string and rebuilt later. Each "from" method serializes one value with an explicit
 * TypeToken type, and its matching "to" method parses with the same type, so a string written by
 * one half of a pair is meant for the other half of that pair. The methods share no state: each
 * call builds its own Gson. A null argument on either side returns null without touching Gson.
 */
package com.apps.motwi.loacalcaching;

import android.util.Log;

import com.apps.motwi.model.device_alert.Others;
import com.apps.motwi.model.emergency_contacts_numbers.ContactCountry;
import com.apps.motwi.model.emergency_contacts_numbers.UserCountry;
import com.apps.motwi.model.friends.AdminUser;
import com.apps.motwi.model.friends.CountryId;
import com.apps.motwi.model.friends.Distributor;
import com.apps.motwi.model.friends.Role;
import com.apps.motwi.model.friends.User;
import com.apps.motwi.model.managesubscription.DeviceModel;
import com.apps.motwi.model.managesubscription.PlanInfo;
import com.apps.motwi.model.managesubscription.SubscriptionInformation;
import com.apps.motwi.model.managesubscription.VehicleModel;
import com.apps.motwi.model.requestedfriends.Source;
import com.apps.motwi.model.requestedfriends.Target;
import com.apps.motwi.model.rides.RideListInfoModel;
import com.apps.motwi.websocket.model.SocketReceiverPojo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Has no fields, so any instance behaves like any other, the Serializable marker carries only the
 * class itself, and the methods can be called in any order.
 */
public class RideIFoTypeConverter implements Serializable {

    /**
     * Writes the points as a JSON array. For example, an empty list gives "[]" and null gives
     * null, so null and empty stay distinct after a round trip through toLatLongList.
     */
    public String fromLatLongList(ArrayList<RideListInfoModel.Ride.Latlong> latLongs) {
        if (latLongs == null) {
            return null;
        }
        Gson gson = new Gson();
        // Starts as an empty string, so if serialization throws, the method returns "" rather than
        // null. It is the only method here that catches a Gson failure instead of passing it to
        // the caller.
        String json = "";
        Type type = new TypeToken<ArrayList<RideListInfoModel.Ride.Latlong>>() {}.getType();
        try {
            json = gson.toJson(latLongs, type);
        }catch (Exception e){
            // Logs the message and stack trace under the RideIFoType tag; the caller sees only the
            // empty result.
            Log.e("RideIFoType", "Error:- "+e.getMessage(),e);
        }
        return json;
    }

    /**
     * Parses the JSON array back into points. Unlike fromLatLongList it has no catch, so malformed
     * text raises Gson's JsonSyntaxException to the caller.
     */
    public ArrayList<RideListInfoModel.Ride.Latlong> toLatLongList(String latlongValuesString) {
        if (latlongValuesString == null) {
            return null;
        }
        Gson gson = new Gson();
        // The type is List rather than ArrayList, but Gson builds an ArrayList for a List target,
        // which is why the assignment on the next line holds. The JSON text "null" also parses to
        // null here.
        Type type = new TypeToken<List<RideListInfoModel.Ride.Latlong>>() {}.getType();
        ArrayList<RideListInfoModel.Ride.Latlong> latLongs = gson.fromJson(latlongValuesString, type);
        return latLongs;
    }

    /**
     * Serializes one ride-info object by reflection over its declared fields. The TypeToken of a
     * non-generic class resolves to the class itself.
     */
    public String fromRideInfo(RideListInfoModel.Ride.RideInfo rideInfos) {
        if (rideInfos == null) {
            return null;
        }
        Gson gson = new Gson();
        Type type = new TypeToken<RideListInfoModel.Ride.RideInfo>() {}.getType();

        String json = gson.toJson(rideInfos, type);
        return json;
    }

    /**
     * Rebuilds ride info from its JSON. Gson sets only the fields whose keys appear in the text
     * and skips keys it does not recognise, so a partial object comes back rather than an error.
     */
    public RideListInfoModel.Ride.RideInfo toRideInfo(String rideInfoValuesString) {
        if (rideInfoValuesString == null) {
            return null;
        }
        Gson gson = new Gson();
        Type type = new TypeToken<RideListInfoModel.Ride.RideInfo>() {}.getType();

        // Malformed input throws JsonSyntaxException, and so does JSON of the wrong shape, such as
        // an array where an object is expected; neither is caught here.
        RideListInfoModel.Ride.RideInfo rideInfo = gson.fromJson(rideInfoValuesString, type);
        return rideInfo;
    }

    /**
     * Serializes the whole subscription list as one JSON array; a null element is written as null
     * inside the array.
     */
    public String fromSuscriptionList(List<SubscriptionInformation> latLongs) {
        if (latLongs == null) {
            return null;
        }
        Gson gson = new Gson();
        Type type = new TypeToken<List<SubscriptionInformation>>() {}.getType();

        String json = gson.toJson(latLongs, type);
        return json;
    }

    /**
     * Returns whatever List implementation Gson builds for the declared List type, so callers
     * should rely only on the List interface.
     */
    public List<SubscriptionInformation> toSuscriptionList(String latlongValuesString) {
        if (latlongValuesString == null) {
            return null;
        }
        Gson gson = new Gson();
        Type type = new TypeToken<List<SubscriptionInformation>>() {}.getType();

        List<SubscriptionInformation> latLongs = gson.fromJson(latlongValuesString, type);
        return latLongs;
    }

    /**
     * The vehicle, device and plan pairs from the subscription package follow the same null-in,
     * null-out rule. Any failure in toJson or fromJson reaches the caller as an exception.
     */
    public String fromVehicleModel(VehicleModel rideInfos) {
        if (rideInfos == null) {
            return null;
        }
        Gson gson = new Gson();
        Type type = new TypeToken<VehicleModel>() {}.getType();

        String json = gson.toJson(rideInfos, type);
        return json;
    }

    public VehicleModel toVehicleModel(String rideInfoValuesString) {
        if (rideInfoValuesString == null) {
            return null;
        }
        Gson gson = new Gson();
        Type type = new TypeToken<VehicleModel>() {}.getType();

        VehicleModel rideInfo = gson.fromJson(rideInfoValuesString, type);
        return rideInfo;
    }

    /**
     * This DeviceModel is the subscription-package type. The device-activation type with the same
     * simple name has its own pair further down, and a string from one pair is not meant to be
     * read by the other.
     */
    public String fromDeviceModel(DeviceModel rideInfos) {
        if (rideInfos == null) {
            return null;
        }
        Gson gson = new Gson();
        Type type = new TypeToken<DeviceModel>() {}.getType();

        String json = gson.toJson(rideInfos, type);
        return json;
    }

    public DeviceModel toDeviceModel(String rideInfoValuesString) {
        if (rideInfoValuesString == null) {
            return null;
        }
        Gson gson = new Gson();
        Type type = new TypeToken<DeviceModel>() {}.getType();

        DeviceModel rideInfo = gson.fromJson(rideInfoValuesString, type);
        return rideInfo;
    }

    public String fromPlanInfo(PlanInfo rideInfos) {
        if (rideInfos == null) {
            return null;
        }
        Gson gson = new Gson();
        Type type = new TypeToken<PlanInfo>() {}.getType();

        String json = gson.toJson(rideInfos, type);
        return json;
    }

    public PlanInfo toPlanInfo(String rideInfoValuesString) {
        if (rideInfoValuesString == null) {
            return null;
        }
        Gson gson = new Gson();
        Type type = new TypeToken<PlanInfo>() {}.getType();

        PlanInfo rideInfo = gson.fromJson(rideInfoValuesString, type);
        return rideInfo;
    }

    /**
     * Serializes every object reachable through the user's fields. Gson has no cycle handling, so
     * a field pointing back to an object already being written would make toJson overflow the
     * stack.
     */
    public String fromFriendInfoUser(User user) {
        if (user == null) {
            return null;
        }
        Gson gson = new Gson();
        Type type = new TypeToken<User>() {}.getType();

        String json = gson.toJson(user, type);
        return json;
    }

    public User toFriendInfoUser(String rideInfoValuesString) {
        if (rideInfoValuesString == null) {
            return null;
        }
        Gson gson = new Gson();
        Type type = new TypeToken<User>() {}.getType();

        User user = gson.fromJson(rideInfoValuesString, type);
        return user;
    }

    public String fromAdminUser(AdminUser user) {
        if (user == null) {
            return null;
        }
        Gson gson = new Gson();
        Type type = new TypeToken<AdminUser>() {}.getType();

        String json = gson.toJson(user, type);
        return json;
    }

    public AdminUser toAdminUser(String rideInfoValuesString) {
        if (rideInfoValuesString == null) {
            return null;
        }
        Gson gson = new Gson();
        Type type = new TypeToken<AdminUser>() {}.getType();

        AdminUser user = gson.fromJson(rideInfoValuesString, type);
        return user;
    }

    public String fromRole(Role user) {
        if (user == null) {
            return null;
        }
        Gson gson = new Gson();
        Type type = new TypeToken<Role>() {}.getType();

        String json = gson.toJson(user, type);
        return json;
    }

    public Role toRole(String rideInfoValuesString) {
        if (rideInfoValuesString == null) {
            return null;
        }
        Gson gson = new Gson();
        Type type = new TypeToken<Role>() {}.getType();

        Role user = gson.fromJson(rideInfoValuesString, type);
        return user;
    }

    public String fromDistributer(Distributor user) {
        if (user == null) {
            return null;
        }
        Gson gson = new Gson();
        Type type = new TypeToken<Distributor>() {}.getType();

        String json = gson.toJson(user, type);
        return json;
    }

    public Distributor toDistributer(String rideInfoValuesString) {
        if (rideInfoValuesString == null) {
            return null;
        }
        Gson gson = new Gson();
        Type type = new TypeToken<Distributor>() {}.getType();

        Distributor user = gson.fromJson(rideInfoValuesString, type);
        return user;
    }

    public String fromCountryId(CountryId user) {
        if (user == null) {
            return null;
        }
        Gson gson = new Gson();
        Type type = new TypeToken<CountryId>() {}.getType();

        String json = gson.toJson(user, type);
        return json;
    }

    public CountryId toCountryId(String rideInfoValuesString) {
        if (rideInfoValuesString == null) {
            return null;
        }
        Gson gson = new Gson();
        Type type = new TypeToken<CountryId>() {}.getType();

        CountryId user = gson.fromJson(rideInfoValuesString, type);
        return user;
    }

    /**
     * Source and Target have separate pairs with identical logic. Decode a string only with the
     * pair that wrote it: Gson matches keys by field name and skips unknown ones, so the other
     * type would come back partly filled rather than failing.
     */
    public String fromSource(Source source) {
        if (source == null) {
            return null;
        }
        Gson gson = new Gson();
        Type type = new TypeToken<Source>() {}.getType();

        String json = gson.toJson(source, type);
        return json;
    }

    public Source toSource(String rideInfoValuesString) {
        if (rideInfoValuesString == null) {
            return null;
        }
        Gson gson = new Gson();
        Type type = new TypeToken<Source>() {}.getType();

        Source source = gson.fromJson(rideInfoValuesString, type);
        return source;
    }

    public String fromTarget(Target source) {
        if (source == null) {
            return null;
        }
        Gson gson = new Gson();
        Type type = new TypeToken<Target>() {}.getType();

        String json = gson.toJson(source, type);
        return json;
    }

    public Target toTarget(String rideInfoValuesString) {
        if (rideInfoValuesString == null) {
            return null;
        }
        Gson gson = new Gson();
        Type type = new TypeToken<Target>() {}.getType();

        Target source = gson.fromJson(rideInfoValuesString, type);
        return source;
    }

    /**
     * The contact country and the user country below are distinct types, each with its own pair;
     * both return null for null input.
     */
    public String fromContactCountryInfo(ContactCountry rideInfos) {
        if (rideInfos == null) {
            return null;
        }
        Gson gson = new Gson();
        Type type = new TypeToken<ContactCountry>() {}.getType();

        String json = gson.toJson(rideInfos, type);
        return json;
    }

    public ContactCountry toContactCountryInfo(String rideInfoValuesString) {
        if (rideInfoValuesString == null) {
            return null;
        }
        Gson gson = new Gson();
        Type type = new TypeToken<ContactCountry>() {}.getType();

        ContactCountry rideInfo = gson.fromJson(rideInfoValuesString, type);
        return rideInfo;
    }

    public String fromCountryInfo(UserCountry rideInfos) {
        if (rideInfos == null) {
            return null;
        }
        Gson gson = new Gson();
        Type type = new TypeToken<UserCountry>() {}.getType();

        String json = gson.toJson(rideInfos, type);
        return json;
    }

    public UserCountry toCountryInfo(String rideInfoValuesString) {
        if (rideInfoValuesString == null) {
            return null;
        }
        Gson gson = new Gson();
        Type type = new TypeToken<UserCountry>() {}.getType();

        UserCountry rideInfo = gson.fromJson(rideInfoValuesString, type);
        return rideInfo;
    }

    /**
     * Serializes the nested GPS location packet on its own, so it can be stored apart from the
     * enclosing socket message.
     */
    public String fromGpsLocationPacket(SocketReceiverPojo.Result.GpsLocationPacket rideInfos) {
        if (rideInfos == null) {
            return null;
        }
        Gson gson = new Gson();
        Type type = new TypeToken<SocketReceiverPojo.Result.GpsLocationPacket>() {}.getType();

        String json = gson.toJson(rideInfos, type);
        return json;
    }

    public SocketReceiverPojo.Result.GpsLocationPacket toGpsLocationPacket(String rideInfoValuesString) {
        if (rideInfoValuesString == null) {
            return null;
        }
        Gson gson = new Gson();
        Type type = new TypeToken<SocketReceiverPojo.Result.GpsLocationPacket>() {}.getType();

        SocketReceiverPojo.Result.GpsLocationPacket rideInfo = gson.fromJson(rideInfoValuesString, type);
        return rideInfo;
    }

    /**
     * Names the device-activation DeviceModel by its full package, because the import at the top
     * already binds the simple name DeviceModel to the subscription type.
     */
    public String fromDeviceModelInfo(com.apps.motwi.model.device_activation.DeviceModel rideInfos) {
        if (rideInfos == null) {
            return null;
        }
        Gson gson = new Gson();
        Type type = new TypeToken<com.apps.motwi.model.device_activation.DeviceModel>() {}.getType();

        String json = gson.toJson(rideInfos, type);
        return json;
    }

    public com.apps.motwi.model.device_activation.DeviceModel toDeviceInfoeModel(String rideInfoValuesString) {
        if (rideInfoValuesString == null) {
            return null;
        }
        Gson gson = new Gson();
        Type type = new TypeToken<com.apps.motwi.model.device_activation.DeviceModel>() {}.getType();

        com.apps.motwi.model.device_activation.DeviceModel rideInfo = gson.fromJson(rideInfoValuesString, type);
        return rideInfo;
    }

    public String fromOtherInfo(Others others) {
        if (others == null) {
            return null;
        }
        Gson gson = new Gson();
        Type type = new TypeToken<Others>() {}.getType();

        String json = gson.toJson(others, type);
        return json;
    }

    /**
     * Parses the device-alert Others model; malformed text throws from fromJson as in the other
     * "to" methods.
     */
    public Others toOtherInfoModel(String otherinfo) {
        if (otherinfo == null) {
            return null;
        }
        Gson gson = new Gson();
        Type type = new TypeToken<Others>() {}.getType();

        Others rideInfo = gson.fromJson(otherinfo, type);
        return rideInfo;
    }

}
