/*
 * Holds app-wide top-level values: string keys and names for preferences, intents and requests,
 * request codes, display messages, server and page links, and a few mutable flags shared across
 * the process. Nothing here computes anything. The val and const val entries are fixed, while each
 * top-level var is one shared value that any code can read or reassign. Several names reuse the
 * same string, so those names address the same stored or sent field. The three warning texts are
 * HTML in English, Spanish and Italian, matching the language constants.
 */
package com.apps.motwi.utility

import com.google.android.gms.maps.model.LatLng

val BUNDEL_ID="YOUR_IOS_BUNDLE_ID"
val PREFIX_DOMAIN="https://links.tracker-app.example"
val APPID="YOUR_APP_STORE_ID"
/**
 * A colour string in #RRGGBB form, which Android's Color.parseColor accepts.
 */
val PRIMARYCOLOR="#FF212A"
/**
 * A top-level var, so one value is shared by every caller in the process; it resets to empty when
 * the process restarts.
 */
var chatWithId: String=""
var chatWithIdGroup: String=""
var ISCHATACTIVITY:Boolean=false
var ISCHATACTIVITYGROUP:Boolean=false
/**
 * Declared var although it holds a preference key name, so reassigning it would make later reads
 * and writes use a different key.
 */
var ISDARKMODEENBLE:String="is_dark_mode_enable"
var ISNOTIFICATIONSENABLE:String="is_notifications_enable"
const val ENGLISH = "english"
const val ITALIAN = "italian"
const val SPANISH = "spanish"
/**
 * A var, so a change made by one caller is seen by every later reader; it starts at 5.
 */
var DEFAULT_RADIUS = 5
/**
 * The default LatLng, with latitude given first and longitude second.
 */
val DEFALUT_LATLNG = LatLng(40.414136, -3.7067553)
/**
 * Three distinct labels for connection state; compare against these values rather than retyping
 * the strings.
 */
val NOT_CONNECT = "NOT_CONNECT"
val CONNECT_TO_WIFI = "WIFI"
val CONNECT_TO_MOBILE = "MOBILE"
/**
 * The action string of Android's connectivity-change broadcast, for registering a receiver by
 * name.
 */
val CONNECTIVITY_ACTION = "android.net.conn.CONNECTIVITY_CHANGE"
/**
 * Declared as a Long, like SOKET_UPDATE_TIME, so it can be passed where a Long duration is
 * expected.
 */
const val SNAKBAR_BAR_INTETERNET_ON = 3000L
/**
 * The request codes 101, 100, 1092, 111 and 222 are all different, so a result callback can tell
 * which request it answers; a new code must not reuse any of them.
 */
val STORAGE_PERMISSION_REQUEST = 101
const val ANDROID ="Android"
const val REQUEST_IMAGE = 100
const val MY_PERMISSIONS_REQUEST_CODE = 1092
const val REQUEST_IMAGE_GALLARY = 111
const val UPDATE_STATUS = "updateStatus"
const val REQUEST_UPDATE_ACCNT = 222
/**
 * User-facing messages kept in English only here, unlike the three-language warning texts below.
 */
const val SERVERERROR = "Opps!! somthing went wrong"
const val NOINTERNET = "No internet  available!"
const val TRYAGAIN = "Try again!"
const val NODEVICE = "No Device Selected"
const val EMAILVERIFIEDID = "emailVerifiedUserId"
const val PHONEVERIFIEDID = "phoneVerifiedUserId"
const val VEHICLEPLATENO = "vehiclePlateNo"
const val USER = "user"
const val USERNAME = "username"
const val USERSID = "usersid"
const val ADMINUSERID = "adminuserId"
const val CANFUEL = "canfuel"
const val CAPTION = "caption"
const val TEXT = "text"
const val IMAGE = "image"
const val PICTURE = "pictures"
const val VEHICLELOCATRION = "vehicle_location"
const val VEHICHELNAME = "vehichelname"
const val STATUS = "status"
const val ANGLE = "angle"
const val TARGET = "target"
const val SOURCE = "source"
const val DEVICEIMGURL = "deviceProfile"
const val COUNTRYID = "countryId"
const val LOGIN = "login"
const val ID = "id"
const val TITLE_PAGE = "_title_of_page"
const val INTENT_FCM_MSG_POJO = "fcm_msg_model"
const val INTENT_FROM = "_from"
const val INTENT_DEVICE_ID = "device_id_"
const val INTENT_FROM_CREATE_PRIVATE_CHAT_ROOM = "_from_create_private_chat_room"
const val CMS_SLUG = "cms_slug"
const val ABOUT = "about"
const val SETTINGS = "Settings"
const val PROFILE_PIC = "profileImage"
const val DEVICENAME="deviceName"
const val DEVICEIMEI="deviceImei"
const val IMEI="imei"
const val FULLNAME="fullname"
const val LANGUAGE="language"
const val ALARMSTATUS="alarmStatus"
const val PANICSTATUS="panicStatus"
const val OVERSPEED="overspeed"
const val MILEAGE="mileage"
const val DEVICETYPE="deviceType"
const val NOTIFICATIONSTATUS="notificationStatus"
/**
 * Starts false and, like the other top-level vars, is shared process-wide and held only in memory.
 */
var ISDEVICEELOADING=false
const val PAGENO="pageNo"
const val PLANSUBSCRIPTION="plansubscription"
const val STASTICS_CASH_PAGE=3
const val FNAME="fname"
const val LNAME="lname"
const val DEVICEIMAGE="deviceImage"
const val RESETTOKEN="resetToken"
const val OLDPASSWORD="oldPassword"
const val NEWPASSWORD="newPassword"
const val DEVICEIMEIRIDE="deviceImeiRide"
const val DEVICENAMERIDE="deviceNameRide"
const val STARTDATE="startDate"
const val ENDDATE="endDate"
const val COORDINATES="coordinates"
const val TIMEINTERVAL="timeInterval"
const val VALIDTIMEINTERVAL=300
const val RIDEID="rideId"
const val PAGESIZE="pageSize"
const val VINNO="vin"
const val RADIUS="radius"
const val SHAREFLAG="shareflag"
const val VEHICLEMODELID="vehicleModelId"
const val VEHICLENAME="vehicleName"
const val UNREAD="unRead"
var MAPTYPERIDE="map_type_ride"
const val PASSWORD="password"
var MAPTYPE="map_type"
const val IDS="ids"
const val ACCEPTREMOTCUTTERM="acceptRemotCutTerm"
const val NOTIFICATIONFILTERTYPES="notificationFilterTypes"
const val DEVICEID="deviceId"
const val SECRETKEY="SECRET_KEY"
var LOGINAPI=false
/**
 * EMAIL and USEREMAIL share the value "email", so both names refer to one key.
 */
const val EMAIL="email"
const val ARCHIVEDALARM="archivedAlarm"
const val GETMILEAGE="getMileage"
const val GETTHIRDPARTYTRACKING="getThirdpartyTracking"
const val POSTTHIRDPARTYTRACKING="postThirdpartyTracking"
const val POSTOVERSPEED="postOverspeed"
const val SOSSETTINGS="sosSettings"
const val SPEEDCHECKALARM="speedCheckAlarm"
const val POSTSPEEDCHECKALARM="postSpeedCheckAlarm"
const val DECSPEED="decspeed"
const val GETSPEEDCHECKALARM="getSpeedcheckAlaram"
const val GETDEVICEINFO="getDeviceInfo"
const val ALARMWAY="alarmWay"
const val THIRDPARTYTRACKINGFLAG="thirdPartyTrackingFlag"
const val GETSOSALARM="getSosAlarm"
const val GETSHARPTURNALARM="getSharpTurnAlarm"
const val POSTSOSALARM="postSosAlarm"
const val POSTSHARPALARM="postSharpAlarm"
const val FORGOTPASSWORD="forgotPassword"
const val RESETPASSWORD="resetPassword"
const val CENTARNUMBER="centerNumber"
const val NUMBER1="number1"
const val NUMBER2="number2"
const val NUMBER3="number3"
/**
 * Same string as SOSSETTINGS, so both names address one field.
 */
const val GETSOSSETTINGS="sosSettings"
const val PHONETYPE="PHONE"
const val EMAILTYPE="EMAIL"
const val GETSOSNUMBER="getSosNumber"
const val MOMMENTSID="momentId"
const val GETDEVICELIST="assigneddevices"
const val CHANGEPASSWORD="changePassword"
const val FOLDERNAME="FOLDER_NAME"
const val ALARMID="alarmId"
const val ADMINUSER="adminUser"
const val BUCKETNAME="BUCKET_NAME"
const val AWSACCESSKEY="AWS_ACCESS_KEY"
const val ENDPOINT="END_POINT"
const val ALARMTYPE="alarmType"
const val NOTIFICATIONID="notificationId"
const val GETDEVICEALERT="getDeviceAlert"
const val SHARPALARM="getSharpAlarm"
const val OVERSPEEDALARM="OverspeedAlarm"
const val POSTMOVINGALARM="postMovingAlarm"
const val COUNTRYNAME="countryName"
const val COUNTRYCODE="contryCode"
const val POSTVIBRATIONALARM="postvibrationAlarm"
const val VIBRATIONALARM="vibrationAlarm"
const val GETVIBRATIONALARM="getVibrationData"
const val USEREMAIL="email"
const val NEWNOTIFICATION="newNotification"
const val PLATNO="plateNo"
const val TRANS_IN_HISTORY="transferInHistory"
const val TRANSFERTOOWNER="TransferToOwner"
const val CANCELDEVICETRANSFER="CancelDeviceTransfer"
const val SIMCARDCHANGEALARM="simcardChangeAlarm"
const val GETMOVINGALARM="getMovingAlarm"
const val POSTSIMCARDCHANGEALARM="PostsimcardChangeAlarm"
const val SHARELINKGENERATE="ShareLinkGenerate"
const val TRANS_HISTORY="transferHistory"
const val PAST_VEHICLES="pastVehicles"
/**
 * Ends with "=", so an invite code is appended directly: SHARE_PRODUCT + "ab12" gives the same URL
 * ending in "invite_code=ab12". It is a var, so reassigning it changes every link built
 * afterwards.
 */
var SHARE_PRODUCT ="https://tracker-app.example?invite_code="
/**
 * Same appending pattern, with invitedby as the parameter name.
 */
var SHARE_URL ="https://tracker-app.example/?invitedby="
const val CONTACTCOUNTRY="contactCountry"
const val CONTACT="contact"
const val ISDISTANCE="ISDISTANCE"
/**
 * Same value as COUNTRYID.
 */
const val CONTRYID="countryId"
const val SIGNUP="signUp"
const val SOKET_UPDATE_TIME=10000L
/**
 * All three addresses use wss, which is WebSocket over TLS; the two on the same host differ only
 * by port, 8887 versus 8886.
 */
const val SOCKET_URL="wss://socket.tracker-app.example:8887"
const val SOCKET_URL_NEW="wss://socket.tracker-app.example:8886"
const val SOCKET_URL_NEW_MBP="wss://socket2.ebike-partner.example:8886"
const val COUNTRYLIST="countryList"
const val GETCENTERPHONENO="getCenterPhoneNo"
const val USERCOUNTRYID="userCountryId"
const val DISTRIBUTOR="distributor"
/**
 * An Int, while DISTRIBUTORIDSTR and DISTRIBTORIDSTRING are both the key string "distributorId".
 */
val DISTRIBUTORID=47
const val DISTRIBUTORIDSTR="distributorId"
const val DISTRIBTORIDSTRING="distributorId"
const val USERID="userId"
const val MOTWIID="motwiId"
const val DELETECONTACT="deleteContact"
const val DELETEACCOUNT="deleteAccount"
const val PLANID="planId"
const val FCMFLAGUPDATE="fcmFlagUpdate"
const val FCMID="fcmId"
/**
 * Starts true, unlike the other top-level flags, which start false.
 */
var ISUSERDATALOADED=true
const val ISO="iso"
const val GET_COUNTRIES="getCountry"
const val DataPlanLink="https://mlink.tracker-app.example/:80"
/**
 * One link per language, ending in en, es or it to match the three language constants; the terms
 * links below follow the same suffixes.
 */
const val privacyPolicyEnLink="https://mlink.tracker-app.example/privacy-policy-en"
const val privacyPolicySpLink="https://mlink.tracker-app.example/privacy-policy-es"
const val privacyPolicyItLink="https://mlink.tracker-app.example/privacy-policy-it"

const val termsEnLink="https://mlink.tracker-app.example/terms-condition-en"
const val termsSpLink="https://mlink.tracker-app.example/terms-condition-es"
const val termsItLink="https://mlink.tracker-app.example/terms-condition-it"
/**
 * HTML markup: the bold heading and bullet list appear as formatting only when rendered as HTML,
 * and otherwise the tags show as text. The Spanish and Italian versions below keep the same
 * structure.
 */
val remotecutwarning="<div>\n" +
        "    <div>\n" +
        "        <b>THE SYSTEM CANNOT GUARANTEE THAT YOUR VEHICLE WILL BE IMMOBILIZED AT AN EXACT TIME. FOR SECURITY MEASURES, THE CUT WILL ONLY BE EXECUTED WHEN A SPEED LOWER THAN 20 KM/H IS IDENTIFIED.</b>\n" +
        "    </div>\n" +
        "    <ul>\n" +
        "        <li>There are risks of Fire or accident if you immobilize the vehicle.</li>\n" +
        "        <li>Please activate it only in case of Emergency / thief Attempt.</li>\n" +
        "        <li>The vehicle manufacturer nor its associates are responsible for any incident that occurs to the vehicle, its passengers or third parties.</li>\n" +
        "        <li>If you installed the connectivity device as (aftermarket), make sure the installation is done by the official service point.</li>\n" +
        "    </ul>\n" +
        "</div>"
/**
 * Spanish text in the same markup layout as the English one.
 */
val remotecutwarninges="<div>\n" +
        "    <div>\n" +
        "        <b>EL SISTEMA NO PUEDE GARANTIZAR QUE SU VEHÍCULO SEA INMOVILIZADO EN UN MOMENTO EXACTO. POR MEDIDAS DE SEGURIDAD, EL CORTE SÓLO SE EJECUTARÁ CUANDO SE IDENTIFIQUE UNA VELOCIDAD INFERIOR A 20 KM/H.</b>\n" +
        "    </div>\n" +
        "    <ul>\n" +
        "        <li>Existen riesgos de Incendio o Accidente si inmoviliza el vehículo.</li>\n" +
        "        <li>Actívelo solo en caso de Emergencia / Intento de robo.</li>\n" +
        "        <li>El fabricante del vehículo ni sus asociados son responsables de cualquier incidente que le ocurra al vehículo, sus pasajeros y a terceros.</li>\n" +
        "        <li>Si instaló el dispositivo de conectividad como (mercado de accesorios), asegúrese de que la instalación la realice el punto de servicio oficial.</li>\n" +
        "    </ul>\n" +
        "</div>"
/**
 * Italian text in the same markup layout.
 */
val remotecutwarningesItalian="<div>\n" +
        "    <div>\n" +
        "        <b>IL SISTEMA NON PUÒ GARANTIRE CHE IL TUO VEICOLO SARÀ IMMOBILIZZATO IN UN MOMENTO ESATTO. PER MISURE DI SICUREZZA, LO SPEGNIMENTO SARÀ ESEGUITO SOLO QUANDO VIENE IDENTIFICATA UNA VELOCITÀ INFERIORE A 20 KM/H.</b>\n" +
        "    </div>\n" +
        "    <ul>\n" +
        "        <li>Ci sono rischi di incendio o incidenti se immobilizzi il veicolo.</li>\n" +
        "        <li>Attivalo solo in caso di emergenza/tentativo di furto.</li>\n" +
        "        <li>Il produttore del veicolo né i suoi associati sono responsabili di eventuali incidenti che si verificano al veicolo, ai suoi passeggeri o a terzi.</li>\n" +
        "        <li>Se hai installato il dispositivo di connettività come (dopo il mercato), assicurati che l'installazione sia fatta dal punto di servizio ufficiale.</li>\n" +
        "    </ul>\n" +
        "</div>"

/**
 * Preference keys of the device's alarm switches (addiction, seat belt, harsh driving), stored as
 * booleans from the device information reply.
 */
object Constants {
    /**
     * Each value equals its constant name, mixed casing included, so a stored key matches the name
     * exactly and must not be re-cased.
     */
    const val ADDiction = "ADDiction"
    const val SeatBelt = "SeatBelt"
    const val rashDriving = "rashDriving"
}
