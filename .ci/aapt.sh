#!/usr/bin/env bash
# Unpacks each AAR in target/aar (classes into target/classes, res and manifest into its own folder)
# and runs Debian's aapt once over the app's resources and theirs, writing R for each AAR's package
# and for each stand-in package named in $1 (colon-separated).
set -euo pipefail
out=target/aar-x
mkdir -p "$out" target/classes target/generated-sources/r
res_args=()
packages="$1"
for aar in target/aar/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$out/$name"
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        (cd "$dir" && unzip -qo "../../../$aar" classes.jar 'res/*' AndroidManifest.xml 2>/dev/null || true)
        find "$dir/res" -name 'values*.xml' -exec sed -i -E 's|<id name="([^"]*)"\s*/>|<item type="id" name="\1"/>|g' {} + 2>/dev/null || true
    fi
    [ -f "$dir/classes.jar" ] && (cd target/classes && unzip -qo "../../$dir/classes.jar" -x 'META-INF/*')
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages="$packages:$pkg"
done
aapt package -f -m --auto-add-overlay -J target/generated-sources/r -M src/main/AndroidManifest.xml \
    -S src/main/res -A src/main/assets "${res_args[@]}" -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "${packages#:}" -F target/resources.ap_
