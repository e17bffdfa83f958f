/*
 * Groups empty nested marker interfaces under one name; none of them declares any member.
 */
package au.com.obvavio.app.base.utils

interface Keys {

    interface LayoutAlignmentTypes

    interface SocialLoginIconsTypes

    interface Prefs

    interface Fragments

    interface Extras

    interface Codes

    interface Api
}
