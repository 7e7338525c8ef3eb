#!/usr/bin/env python3
"""Finds the files of src/main/java that compile: compiles, puts each file with an error on
out-of-build.txt, and repeats until the build compiles. `--retry` first takes every listed file off
the list (to see what compiles after a change). Run from the repository root."""
import os
import re
import subprocess
import sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
LIST = os.path.join(ROOT, "out-of-build.txt")
STAGED = "target/generated-sources/app/"
ERR = re.compile(r"(?:file://)?" + re.escape(os.path.join(ROOT, STAGED)) + r"([^:\s\[]+\.(?:kt|java))")


SOFT = re.compile(r"Redeclaration|Conflicting overloads|[Aa]mbiguity|is already defined|already been defined")


def listed():
    if not os.path.exists(LIST):
        return []
    return [l.strip() for l in open(LIST) if l.strip()]


def write(paths):
    open(LIST, "w").write("".join(p + "\n" for p in sorted(set(paths))))


def main():
    paths = [] if "--retry" in sys.argv else listed()
    write(paths)
    for round_ in range(1, 100):
        r = subprocess.run(["mvn", "-B", "-o", "-q", "compile", "-Dkotlin.compiler.daemon=false"], cwd=ROOT, capture_output=True, text=True)
        out = r.stdout + r.stderr
        if r.returncode == 0:
            print(f"round {round_}: compiles; {len(paths)} files out of the build")
            return
        errors = {}
        for line in out.splitlines():
            m = ERR.search(line)
            if m and ("ERROR" in line or line.startswith("e:")):
                errors.setdefault("src/main/java/" + m.group(1), []).append(line)
        # A file whose only errors clash with another declaration may be fine once the other file
        # is out: such files go only when nothing else does.
        for f in errors:
            if os.environ.get("FIXPOINT_SHOW") and os.environ["FIXPOINT_SHOW"] in f:
                print("\n".join(errors[f][:5]))
        hard = {f for f, lines in errors.items() if not all(SOFT.search(l) for l in lines)}
        bad = (hard or set(errors)) - set(paths)
        if not bad:
            sys.stderr.write(out[-5000:])
            sys.exit("the build fails without naming a staged file")
        paths += sorted(bad)
        write(paths)
        print(f"round {round_}: {len(bad)} more files out ({len(paths)})", flush=True)


if __name__ == "__main__":
    main()
