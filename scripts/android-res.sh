#!/usr/bin/env bash
# Android resources for the Maven build, run by exec-maven-plugin at generate-sources; installs Debian's
# aapt and android-framework-res when they are missing.
# Unpacks the AARs that maven-dependency-plugin copied to target/aar/ and puts each classes.jar
# (and libs/*.jar) into target/classes, hands each res/ to aapt and each manifest package to --extra-packages,
# so that aapt writes R.java for the app and for every AAR package into target/src, and the resource
# package that Robolectric loads through com/android/tools/test_config.properties.
set -euo pipefail
target=$(cd "$1" && pwd)
root=$(pwd)
framework=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f "$framework" ]; then
    apt-get update -qq && apt-get install -y -qq aapt android-framework-res >/dev/null
fi
mkdir -p "$target/classes" "$target/src" "$target/test-config/com/android/tools"
res_args=(-S "$root/src/main/res")
packages=()
for file in "$target"/aar/*.aar; do
    aar="$target/aar-unpacked/$(basename "$file" .aar)/"
    [ -d "$aar" ] || { mkdir -p "$aar" && unzip -qo "$file" -d "$aar"; }
    for jar in "$aar"classes.jar "$aar"libs/*.jar; do
        [ -f "$jar" ] && { unzip -qqo "$jar" -x 'META-INF/*' -d "$target/classes" || [ $? -eq 11 ]; }
    done
    if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
        res_args+=(-S "$aar/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)")
    fi
done
# bundled library packages whose R the sources use, made from the same resources
packages+=(com.orange.dialog com.m7.imkfsdk com.lorrolor.xnchatui)
extra=$(IFS=:; echo "${packages[*]}")
assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$root/src/main/AndroidManifest.xml" "${res_args[@]}" \
    "${assets[@]}" --extra-packages "$extra" -I "$framework" -J "$target/src" -F "$target/resources.ap_"
cat > "$target/test-config/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_custom_package=com.ixronex.oranges
PROPS
