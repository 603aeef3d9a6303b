#!/usr/bin/env bash
# Unpacks every AAR and links the app's resources with theirs, using Debian's aapt against Debian's
# framework-res.apk: writes R.java for the app and for each library package, the resource apk that
# Robolectric reads, and puts each AAR's classes on the class path (target/classes).
# Usage: link-resources.sh AAR_DIR TARGET_DIR
set -euo pipefail
aars=$1
target=$2
base=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk

res_args=(-S "$base/src/main/res")
packages=()
mkdir -p "$target/classes"
for aar in "$aars"/*.aar; do
    lib=${aar%.aar}
    rm -rf "$lib" && mkdir -p "$lib" && unzip -qo "$aar" -d "$lib"
    if [ -d "$lib/res" ]; then
        # aapt reads ids declared as <item type="id">, not the newer <id> tag
        find "$lib/res" -path '*/values*/*.xml' -exec sed -i 's#<id name="\([^"]*\)"\s*/>#<item name="\1" type="id"/>#g' {} +
        res_args+=(-S "$lib/res")
    fi
    if [ -s "$lib/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$lib/AndroidManifest.xml" | head -n 1)")
    fi
    for jar in "$lib"/classes.jar "$lib"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes"
    done
done

gen="$target/generated-sources/r"
mkdir -p "$gen"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" -I "$framework" \
    -J "$gen" --extra-packages "$extra" -F "$target/resources.ap_"

mkdir -p "$target/classes/com/android/tools"
cat > "$target/classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.selmelia.schedule
PROPS
