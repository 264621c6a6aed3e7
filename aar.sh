#!/usr/bin/env bash
# Run by Maven: unzips the AARs copied to target/aar, puts their classes into target/classes, and
# makes R.java for the app and each AAR's package, and target/resources.ap_ for Robolectric, with aapt.
set -e
cd target
mkdir -p classes r
res=() pkgs=()
for aar in aar/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
    [ ! -f "$dir/classes.jar" ] || unzip -qo "$dir/classes.jar" -d classes
    [ ! -d "$dir/res" ] || res+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S ../src/main/res "${res[@]}" \
    -A ../src/main/assets -J r --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F resources.ap_
