package app.scoring

/**
 * Band of a 0-100 steadiness score; the report picks it by the cut points 85/70/50/30.
 */
enum class SteadinessTier(val label: String, val description: String) {
    ELITE("Elite", "Rock-solid hold from start to finish."),
    STRONG("Strong", "A steady hold with only brief movement."),
    BUILDING("Building", "Steadiness is building; keep the hold relaxed."),
    DEVELOPING("Developing", "Noticeable movement; focus on breathing and posture."),
    FOUNDATION("Foundation", "Start with short, relaxed holds to build a base."),
}
