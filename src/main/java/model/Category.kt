package model

/** A task category; the colour is hex text without '#', e.g. "00ACC1". */
data class Category(
    @JvmField val id: Int?,
    @JvmField val name: String,
    @JvmField val color: String,
)
