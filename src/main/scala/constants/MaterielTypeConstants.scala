package constants

/**
 * The categories (fields) that materiel types are filed under.
 */
object MaterielTypeConstants {
  val MAT_SITUATIONS_STATE = "MAT_SITUATIONS_STATE"
  val MAT_TYPE = "MAT_TYPE"
}
