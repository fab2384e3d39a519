/*
 * Finds, among the point features of a vector tile's image layer, the one whose position and
 * recorded heading best fit a given place, and returns that feature's id. Each feature's geometry
 * commands are decoded into a point, which is projected from tile units to latitude and longitude.
 * Features more than 100 metres from the place are dropped, and the rest are scored by distance
 * plus twice the heading difference, with the lowest score kept. The class also implements several
 * callback interfaces with small fixed bodies, and it gives a fixed byte rate for each of a set of
 * audio encodings.
 */
package app.location3

import android.location.Location
import android.media.AudioFormat
import app.action.Action
import app.config.SettingsProvider
import app.config.TileStateListener
import app.geo.Place
import app.vectortile.Value.DoubleValue
import app.vectortile.Value.IntValue
import app.vectortile.Value.StringValue
import app.vectortile.VectorTile
import app.vectortile.VectorTile.GeomType
import com.google.android.gms.internal.ads.ag
import com.google.android.gms.internal.ads.jg
import com.google.android.gms.internal.ads.nv0
import com.google.android.gms.internal.ads.ps0
import com.google.android.gms.internal.ads.qr2
import com.google.android.gms.internal.ads.tx
import com.google.android.gms.internal.ads.zf
import com.google.android.gms.internal.measurement.ga_2
import java.io.BufferedInputStream
import java.io.IOException
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan
import kotlin.math.exp

class NearestImageFinder() : ag, SettingsProvider, TileStateListener, qr2, ps0 {

    /**
     * The variant argument is ignored, so this builds the same object as the no-argument
     * constructor.
     */
    constructor(variant: Int) : this()

    override fun zza_4(): Any? {
        return ga_2.q.zza_3().n()
    }

    /**
     * A null target or a target of any type other than Action makes the cast throw before perform
     * runs.
     */
    override fun zza(target: Any?) {
        (target as Action).perform()
    }

    override fun zza(): Array<zf> = arrayOf(jg())

    /**
     * Returns null whatever the arguments are.
     */
    override fun a(first: String?, second: String?): String? = null

    companion object {
        @JvmStatic
        @Throws(IOException::class)
        fun findNearestImageId(stream: BufferedInputStream, tile: Triple<Int, Int, Int>, poi: Place): String {
            // use closes the stream after parsing, even if parseFrom throws.
            val vectorTile = stream.use { VectorTile.parseFrom(it) }

            val layers = vectorTile.layersList
            var retId = ""
            // Starting at the largest double means the first feature that qualifies always wins;
            // later features replace it only with a strictly lower score, so on a tie the earlier
            // one stays.
            var bestScore = Double.MAX_VALUE

            layers.forEach { layer ->
                if (layer.name == "image") {
                    layer.featuresList.forEach({
                        if (it.type == GeomType.POINT) {
                            val rings: ArrayList<MutableList<Int>> = ArrayList()
                            var ring: MutableList<Int> = ArrayList()

                            var currentCommand = 0
                            var length = 0

                            var expectX = true

                            var x = 0
                            var y = 0

                            // Decodes the command stream; parameters are zigzag-encoded deltas
                            for (command in it.geometryList) {
                                // A command integer holds a repeat count in its upper bits and the
                                // command type in its low three bits; for example, 9 gives count 1
                                // and type 1.
                                if (length <= 0) {
                                    // command integer
                                    length = command shr 3 // length of vector
                                    currentCommand = command and 0x7 // command type
                                } else if (currentCommand != 7) {
                                    // Parameters come as x then y, and each one is added to a
                                    // running cursor, so 3 adds -2 and 4 adds 2; only a finished y
                                    // lowers the repeat count.
                                    if (expectX) {
                                        // x
                                        x += (command shr 1) xor -(command and 1)

                                        ring.add(x)
                                        expectX = false
                                    } else {
                                        // y
                                        y += (command shr 1) xor -(command and 1)
                                        ring.add(y)
                                        length--
                                        expectX = true
                                    }
                                }

                                // Once the repeat count reaches zero, the values collected so far
                                // form a ring, so a single point with count 1 gives one ring of
                                // two values.
                                if (length <= 0) {
                                    rings.add(ring)
                                    ring = ArrayList()
                                }
                            }

                            // Features that decode to no ring or to more than one ring are
                            // skipped.
                            if (rings.size != 1) return@forEach
                            val point = rings[0].map { it.toDouble() }
                            val location = Location("mapillary")
                            if (point.size == 2){
                                // At this zoom the whole map is 2^zoom tiles of 4096 units each,
                                // and the tile offsets move the point into that global space.
                                val mapSize = Math.pow(2.0, tile.first.toDouble()) * 4096.0
                                val pointX = point[0] + tile.second * 4096
                                // Under the formula below, a pointY of half of mapSize gives
                                // atan(exp(0)) = PI/4; times 360/PI that is 90, and minus 90 gives
                                // latitude 0.
                                val pointY = point[1] + tile.third * 4096

                                // inverse Web Mercator projection of the tile pixel position
                                val lat = atan(exp((180.0 - pointY * 360.0 / mapSize) * PI / 180.0)) * (360.0 / PI) - 90.0
                                // A pointX of half of mapSize gives longitude 0.
                                val long = pointX * 360f / mapSize - 180f

                                location.latitude = lat
                                location.longitude = long
                            }

                            // The distance is in metres, and both the 100 metre cut and the score
                            // use it.
                            val locationDiff = poi.fix.location.distanceTo(location)

                            if (locationDiff < 100f) {
                                val keys = layer.keysList
                                val values = layer.valuesList

                                // Tags come as flat pairs of a key index and a value index into
                                // the layer's tables, and each value is wrapped as a double if one
                                // is set, otherwise an int, otherwise a string.
                                val tagMap: Map<String, Any> = it.tagsList.chunked(2).associate { tag ->
                                    val key = keys[tag[0]]
                                    if (values[tag[1]].hasDoubleValue()) Pair(key, DoubleValue(values[tag[1]].doubleValue))
                                    else if (values[tag[1]].hasIntValue()) Pair(key, IntValue(values[tag[1]].intValue))
                                    else Pair(key, StringValue(values[tag[1]].stringValue))
                                }

                                // A feature counts only if it has an id and a compass angle from 0
                                // to 360 inclusive.
                                val isValid = tagMap.containsKey("id") && tagMap.containsKey("compass_angle")
                                        && (tagMap["compass_angle"] as DoubleValue).value in 0.0..360.0

                                if (isValid) {
                                    // bearingTo gives -180 to 180 degrees from the image toward
                                    // the place, so adding 360 to negative values puts it on the
                                    // same 0 to 360 scale as the compass angle.
                                    var bearing = location.bearingTo(poi.fix.location)

                                    if (bearing < 0) bearing += 360f

                                    var angleDiff = abs(bearing - ((tagMap["compass_angle"] as DoubleValue).value))

                                    // Going the short way round keeps the difference within 180;
                                    // for example, bearing 350 and angle 10 give 340, which
                                    // becomes 20.
                                    if (angleDiff > 180) angleDiff = 360.0 - angleDiff

                                    val angleWeighting = 2.0
                                    angleDiff = angleDiff * angleWeighting

                                    // Metres and weighted degrees are added as they are, so a
                                    // point 30 m away with a 20 degree difference scores 30 + 40 =
                                    // 70.
                                    var score = locationDiff + angleDiff


                                    if (score < bestScore) {
                                        bestScore = score
                                        retId = (tagMap["id"] as IntValue).value.toString()
                                    }


                                }
                            }
                        }
                    })
                }
            }
            // Keeps its starting value when no feature passes the checks.
            return retId
        }

        /**
         * imageInstance starts null, while the other instances are created as separate objects
         * when the companion object is initialised.
         */
        @JvmField
        var imageInstance: NearestImageFinder? = null
        @JvmField
        val locationInstance = NearestImageFinder()
        @JvmField
        val sharedInstance = NearestImageFinder()
        @JvmField
        val tileFactory = tx(0)
        @JvmField
        val layerInstance = NearestImageFinder()
        @JvmField
        val settingsFactory = nv0(0)

        /**
         * Returns a fixed maximum byte rate for each listed encoding; any encoding not listed,
         * including every PCM encoding, throws IllegalArgumentException.
         */
        @JvmStatic
        fun getMaximumEncodedRateBytesPerSecond(encoding: Int): Int {
            return when (encoding) {
                AudioFormat.ENCODING_AC3 -> 80000
                AudioFormat.ENCODING_E_AC3, AudioFormat.ENCODING_E_AC3_JOC -> 768000
                AudioFormat.ENCODING_DTS -> 192000
                AudioFormat.ENCODING_DTS_HD -> 2250000
                AudioFormat.ENCODING_MP3 -> 40000
                AudioFormat.ENCODING_AAC_LC -> 100000
                AudioFormat.ENCODING_AAC_HE_V1 -> 16000
                AudioFormat.ENCODING_AAC_HE_V2 -> 7000
                AudioFormat.ENCODING_DOLBY_TRUEHD -> 3062500
                AudioFormat.ENCODING_AAC_ELD -> 8000
                AudioFormat.ENCODING_AAC_XHE -> 256000
                AudioFormat.ENCODING_AC4 -> 336000
                else -> throw IllegalArgumentException()
            }
        }
    }
}
