#!/bin/sh
# Does for Maven what Android's build tools would: unpacks each AAR (its classes next to the
# app's, the test libraries' next to the tests), builds the sample database from its SQL, runs
# aapt over the app's and the libraries' resources (the R classes and the resource apk) and
# tells Robolectric where those are.
set -e
t=target
rm -rf $t/aar-x $t/assets
mkdir -p $t/classes $t/test-classes/com/android/tools $t/assets/databases $t/generated-sources/r
res="-S src/main/res"
packages=""
for aar in $t/aar/*.aar $t/aar-test/*.aar; do
    [ -f "$aar" ] || continue
    dir=$t/aar-x/$(basename "$aar" .aar)
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    case "$aar" in $t/aar-test/*) classes=$t/test-classes ;; *) classes=$t/classes ;; esac
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d $classes
    if [ "$classes" = $t/classes ] && [ -d "$dir/res" ]; then
        res="$res -S $dir/res"
        packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"
    fi
done
sqlite3 $t/assets/databases/aftree.db < src/main/sql/aftree.sql
aapt package -f -m --auto-add-overlay --extra-packages "${packages#:}" \
    -M src/main/AndroidManifest.xml $res \
    -I /usr/share/android-framework-res/framework-res.apk \
    -A $t/assets -F $t/resources.ap_ -J $t/generated-sources/r
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPERTIES
android_resource_apk=$PWD/$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/$t/assets
android_custom_package=org.cyberio.afdb.agroforestreedatabase
PROPERTIES
