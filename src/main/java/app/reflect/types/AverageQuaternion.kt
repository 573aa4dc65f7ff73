package app.reflect.types

import com.galvotix.sensorkit.core.Quaternion

/**
 * Mean orientation of a window of quaternions: each is flipped onto the first one's hemisphere
 * (q and -q are the same rotation), the components are averaged and the result normalised. An
 * empty window gives IDENTITY.
 */
fun averageQuaternion(quaternions: List<Quaternion>): Quaternion {
    val first = quaternions.firstOrNull() ?: return Quaternion.IDENTITY
    var x = 0f
    var y = 0f
    var z = 0f
    var w = 0f
    for (q in quaternions) {
        val sign = if (q.x * first.x + q.y * first.y + q.z * first.z + q.w * first.w < 0f) -1f else 1f
        x += sign * q.x
        y += sign * q.y
        z += sign * q.z
        w += sign * q.w
    }
    val n = quaternions.size
    return Quaternion(x / n, y / n, z / n, w / n).normalized()
}
